/*
 * Holds the Refusal request body of an id, a contextId and terminal information, all mapped to
 * JSON by Gson under the annotated keys with no validation.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class RefusalActionRequestObject {

    @SerializedName("seaId")
    private String seaId;

    /**
     * A plain string with no format check. An empty string is written as "", while null is dropped
     * from Gson's default output.
     */
    @SerializedName("contextId")
    private String contextId;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }

}
