/*
 * Response payload that adds one fidoChallenge string, bound to the JSON key of that name, to the
 * fields inherited from CommonServerResponse.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class InitRegisterAFActionResponseObject extends CommonServerResponse {

    @SerializedName("fidoChallenge")
    private String fidoChallenge;

    public String getFidoChallenge() {
        return fidoChallenge;
    }

    public void setFidoChallenge(String fidoChallenge) {
        this.fidoChallenge = fidoChallenge;
    }
}
