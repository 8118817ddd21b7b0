package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTerminalNameActionResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class GetTerminalNameActionResponse {

    @SerializedName("response")
    private GetTerminalNameActionResponseObject response;

    public GetTerminalNameActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetTerminalNameActionResponseObject response) {
        this.response = response;
    }
}
