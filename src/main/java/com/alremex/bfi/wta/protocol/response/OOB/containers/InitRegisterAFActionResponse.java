/*
 * Outer response envelope whose only member, under the JSON key response, holds the payload;
 * getResponse returns null if that key was absent.
 */
package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitRegisterAFActionResponseObject;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionResponse {

    @SerializedName("response")
    private InitRegisterAFActionResponseObject response;

    public InitRegisterAFActionResponseObject getResponse() {
        return response;
    }

    public void setResponse(InitRegisterAFActionResponseObject response) {
        this.response = response;
    }
}
