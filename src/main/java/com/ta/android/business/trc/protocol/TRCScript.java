/*
 * Gson model of a script: a list of string lines under the key lines and a list of TRCInstruction
 * entries under res, both starting empty. addToEncryptedScript appends one part to whichever lines
 * list is current, including one supplied through setLines.
 */
package com.ta.android.business.trc.protocol;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TRCScript {
    @SerializedName("lines")
    private List<String> lines = new ArrayList<>();

    @SerializedName("res")
    private List<TRCInstruction> res = new ArrayList<TRCInstruction>();

    public List<TRCInstruction> getRes() {
        return res;
    }

    public void setRes(List<TRCInstruction> res) {
        this.res = res;
    }

    public List<String> getLines() {
        return lines;
    }

    public void setLines(List<String> lines) {
        this.lines = lines;
    }

    public void addToEncryptedScript(String part) {
        this.lines.add(part);
    }
}
