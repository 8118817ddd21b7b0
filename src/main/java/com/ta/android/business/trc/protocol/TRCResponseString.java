package com.ta.android.business.trc.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * The TRC response as sent: the result and the script (in JSON) it answers.
 */
public class TRCResponseString {
    @SerializedName("result")
    private String result;

    @SerializedName("script")
    private String script;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }
}
