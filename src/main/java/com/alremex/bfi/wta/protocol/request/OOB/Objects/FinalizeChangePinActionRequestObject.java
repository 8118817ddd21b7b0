/*
 * Bean for the finalizing change-PIN request with the seaId, terminal information and the trusted
 * PIN data, each written by Gson under its @SerializedName key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class FinalizeChangePinActionRequestObject {
    @SerializedName("seaId")
     private String seaId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;

    /**
     * The trusted data goes out under seaTrustedPin here, not under seaTrustedAuthData as in the
     * change-PIN request, even though both fields are SEATrustedData.
     */
    @SerializedName("seaTrustedPin")
     private SEATrustedData seaTrustedPin;

    public SEATrustedData getSeaTrustedPin() {
        return seaTrustedPin;
    }

    public void setSeaTrustedPin(SEATrustedData seaTrustedPin) {
        this.seaTrustedPin = seaTrustedPin;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATerminalInformation getSeaTerminalInformations() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformations(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
