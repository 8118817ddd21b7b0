/*
 * Holds the RegisterPin request body of an id, a SEATrustedData PIN value and terminal
 * information, all mapped to JSON by Gson through the annotated keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class RegisterPinActionRequestObject {
    @SerializedName("seaId")
    private String seaId;

    /**
     * Typed as SEATrustedData, like the session key in InitChangePinActionRequestObject and the
     * auth data in TestAuthenticationRequestObject, so all three share one JSON shape for this
     * value.
     */
    @SerializedName("seaTrustedPin")
    private SEATrustedData seaTrustedPin;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATrustedData getSeaTrustedPin() {
        return seaTrustedPin;
    }

    public void setSeaTrustedPin(SEATrustedData seaTrustedPin) {
        this.seaTrustedPin = seaTrustedPin;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
