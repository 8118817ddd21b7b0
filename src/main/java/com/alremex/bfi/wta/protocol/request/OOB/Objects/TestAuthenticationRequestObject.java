/*
 * Holds the TestAuthentication request body: an id, SEATrustedData auth data and terminal
 * information, each mapped to JSON by Gson under its annotated key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationRequestObject {
    @SerializedName("seaId")
    private String seaId;

    /**
     * The wire name comes from the annotation, so renaming the field alone leaves the JSON
     * unchanged, while changing the annotation alone changes it.
     */
    @SerializedName("seaTrustedAuthData")
    private SEATrustedData seaTrustedAuthData;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATrustedData getSeaTrustedAuthData() {
        return seaTrustedAuthData;
    }

    public void setSeaTrustedAuthData(SEATrustedData seaTrustedAuthData) {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
