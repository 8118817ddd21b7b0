package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class SetProfileNameActionResponse {

    @SerializedName("response")
    private CommonServerResponse response;

    public CommonServerResponse getResponse() {
        return response;
    }

    public void setResponse(CommonServerResponse response) {
        this.response = response;
    }
}
