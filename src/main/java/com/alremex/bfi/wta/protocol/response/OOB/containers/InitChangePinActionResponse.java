package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitChangePinActionResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class InitChangePinActionResponse {

    @SerializedName("response")
    private InitChangePinActionResponseObject response;

    public InitChangePinActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitChangePinActionResponseObject response) {
        this.response = response;
    }
}
