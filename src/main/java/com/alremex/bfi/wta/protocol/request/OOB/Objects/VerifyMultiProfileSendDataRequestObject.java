/*
 * Holds a map of seaIds together with a trustedToken string and a trustedTokenSign string, mapped
 * to JSON by Gson under the annotated keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class VerifyMultiProfileSendDataRequestObject {

    /**
     * JSON object keys are strings, so Gson writes the Integer keys as text and parses them back
     * into Integer on reading; for example, key 2 becomes "2".
     */
    @SerializedName("seaIdsEnrolledOnDevice")
    private Map<Integer, String> seaIdsEnrolledOnDevice;

    @SerializedName("trustedToken")
    private String trustedToken;

    @SerializedName("trustedTokenSign")
    private String trustedTokenSign;

    public Map<Integer, String> getSeaIdsEnrolledOnDevice() {
        return seaIdsEnrolledOnDevice;
    }

    public void setSeaIdsEnrolledOnDevice(Map<Integer, String> seaIdsEnrolledOnDevice) {
        this.seaIdsEnrolledOnDevice = seaIdsEnrolledOnDevice;
    }

    public String getTrustedToken() {
        return trustedToken;
    }

    public void setTrustedToken(String trustedToken) {
        this.trustedToken = trustedToken;
    }

    public String getTrustedTokenSign() {
        return trustedTokenSign;
    }

    public void setTrustedTokenSign(String trustedTokenSign) {
        this.trustedTokenSign = trustedTokenSign;
    }
}
