package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitEnrollmentActionResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class InitEnrollmentActionResponse {

    @SerializedName("response")
    private InitEnrollmentActionResponseObject response;

    public InitEnrollmentActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitEnrollmentActionResponseObject response) {
        this.response = response;
    }
}
