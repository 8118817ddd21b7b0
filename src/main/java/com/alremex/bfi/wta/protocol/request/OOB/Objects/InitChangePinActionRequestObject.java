/*
 * Holds the InitChangePin request body: an id, a SEATrustedData session key and terminal
 * information, each written and read by Gson under its annotated key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionRequestObject {
    @SerializedName("seaId")
    private String seaId;

    @SerializedName("seaTrustedSessionKey")
    private SEATrustedData seaTrustedSessionKey;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATrustedData getSeaTrustedSessionKey() {
        return seaTrustedSessionKey;
    }

    public void setSeaTrustedSessionKey(SEATrustedData seaTrustedSessionKey) {
        this.seaTrustedSessionKey = seaTrustedSessionKey;
    }

    /**
     * The accessor names end in "Informations" while the field and JSON key are singular, so
     * bean-style tools that derive property names from getters see a different name than Gson
     * does.
     */
    public SEATerminalInformation getSeaTerminalInformations() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformations(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
