/*
 * Request body for a version check that carries only the seaId and the seaTerminalInformation,
 * each under its @SerializedName key. The accessors store and return references without checks, so
 * under Gson's default settings a null field is left out of the JSON.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class CheckVersionRequestObject {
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
