package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.alremex.bfi.wta.protocol.response.OOB.Objects.AuthenticationFactorResponseObject;
import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to this action: the response object under "response".
 */
public class AuthenticationFactorResponse {

    @SerializedName("response")
    private AuthenticationFactorResponseObject response;

    public AuthenticationFactorResponseObject getResponse() {
        return response;
    }

    public void setResponse(AuthenticationFactorResponseObject response) {
        this.response = response;
    }
}
