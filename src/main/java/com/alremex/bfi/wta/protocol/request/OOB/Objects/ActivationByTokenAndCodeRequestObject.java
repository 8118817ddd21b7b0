/*
 * Request body holding two nested objects, the wtaToken and the otp, which Gson writes under those
 * keys; the setters store what they are given without checks, so either part may be sent null.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.google.gson.annotations.SerializedName;

public class ActivationByTokenAndCodeRequestObject {

    @SerializedName("wtaToken")
    private WTATokenRequestData wtaToken;

    @SerializedName("otp")
    private OTPRequestData otp;

    public WTATokenRequestData getWtaToken() {
        return wtaToken;
    }

    public void setWtaToken(WTATokenRequestData wtaToken) {
        this.wtaToken = wtaToken;
    }

    public OTPRequestData getOtp() {
        return otp;
    }

    public void setOtp(OTPRequestData otp) {
        this.otp = otp;
    }
}
