/*
 * Base challenge holding the authentication factor type from "type".
 * AuthenticationFactorPINChallenge extends it with PIN-specific data.
 */
package com.ta.android.protocol.response.object;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.enums.AuthenticationFactorType;

public class AuthenticationFactorChallenge {

    @SerializedName("type")
    private AuthenticationFactorType type;

    public AuthenticationFactorType getType() {
        return type;
    }

    public void setType(AuthenticationFactorType type) {
        this.type = type;
    }

}
