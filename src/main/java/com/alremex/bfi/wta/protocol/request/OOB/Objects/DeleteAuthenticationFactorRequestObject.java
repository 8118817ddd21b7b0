/*
 * JSON body of the request that deletes an authentication factor. It names the profile by seaId,
 * the factor by type, and the device by the terminal information. The SerializedName keys are the
 * field names the server reads.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the fingerprint delete action: the profile, the terminal and the authentication factor type.
 */
public class DeleteAuthenticationFactorRequestObject {

    /**
     * The profile the factor belongs to, as set by the services from the session.
     */
    @SerializedName("seaId")
    private String seaId;

    /**
     * The type of authentication factor to delete.
     */
    @SerializedName("type")
    private String type;

    /**
     * Describes the device sending the request, like every other action body.
     */
    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
