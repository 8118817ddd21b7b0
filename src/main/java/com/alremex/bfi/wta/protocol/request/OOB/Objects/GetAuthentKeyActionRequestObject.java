/*
 * Request body for the authentication-key action, holding the seaId and terminal information under
 * their @SerializedName keys. It has the same two fields as the check-version and challenge-key
 * request objects, but the classes share no type.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetAuthentKeyActionRequestObject {
    @SerializedName("seaId")
    private String seaId;
    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;
    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
