package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Response object of getTerminalNameAction: the name the server keeps for this terminal.
 */
public class GetTerminalNameActionResponseObject extends CommonServerResponse {
    @SerializedName("terminalName")
    private String terminalName;

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
