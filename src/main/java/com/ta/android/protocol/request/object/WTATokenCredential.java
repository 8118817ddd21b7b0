/*
 * Credential variant that adds a trusted token string, serialized as "trusted_token" next to the
 * inherited "type" field.
 */
package com.ta.android.protocol.request.object;

import com.google.gson.annotations.SerializedName;

public class WTATokenCredential extends Credential {

    @SerializedName("trusted_token")
    private String trustedToken;

    public String getTrustedToken() {
        return trustedToken;
    }

    public void setTrustedToken(String trustedToken) {
        this.trustedToken = trustedToken;
    }
}
