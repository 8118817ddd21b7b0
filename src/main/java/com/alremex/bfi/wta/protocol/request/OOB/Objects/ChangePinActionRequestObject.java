/*
 * Bean for a change-PIN request holding an id, terminal information and trusted auth data, each
 * written by Gson under its @SerializedName key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class ChangePinActionRequestObject {
    @SerializedName("seaId")
     private String seaId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;

    @SerializedName("seaTrustedAuthData")
     private SEATrustedData seaTrustedAuthData;

    public SEATrustedData getSeaTrustedData() {
        return seaTrustedAuthData;
    }

    public void setSeaTrustedData(SEATrustedData seaTrustedAuthData) {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    /**
     * The plural Informations in these accessor names never reaches the JSON; the field is still
     * written as seaTerminalInformation.
     */
    public SEATerminalInformation getSeaTerminalInformations() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformations(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
