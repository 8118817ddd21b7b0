/*
 * Holds the SetTerminalName request body of an id, the terminal name to set and terminal
 * information, mapped by Gson to the annotated keys.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class SetTerminalNameActionRequestObject {

    @SerializedName("seaId")
    private String seaId;

    /**
     * Kept unchanged and unchecked. Null is left out of Gson's default output, while an empty
     * string is still sent as an empty value.
     */
    @SerializedName("terminalName")
    private String terminalName;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
