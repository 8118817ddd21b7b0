/*
 * Base for the request payloads: it holds the terminal information block, which Gson writes under
 * "terminal_information" next to each subclass's own fields.
 */
package com.ta.android.protocol.request;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.common.TerminalInformation;

public class FOMOBV2Request {

    @SerializedName("terminal_information")
    private TerminalInformation terminalInformation;

    public TerminalInformation getTerminalInformation() {
        return terminalInformation;
    }

    public void setTerminalInformation(TerminalInformation terminalInformation) {
        this.terminalInformation = terminalInformation;
    }

}
