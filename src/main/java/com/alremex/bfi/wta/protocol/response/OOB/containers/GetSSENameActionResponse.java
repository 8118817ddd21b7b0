package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetSSENameActionResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class GetSSENameActionResponse {

    @SerializedName("response")
    private GetSSENameActionResponseObject response;

    public GetSSENameActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(GetSSENameActionResponseObject response) {
        this.response = response;
    }
}
