package com.ta.android.business.trc.protocol;

import com.google.gson.annotations.SerializedName;

/**
 * Result of one instruction of a TRC script: the detector that ran and the value it reported.
 */
public class TRCInstruction {
    @SerializedName("id")
    private String id;

    @SerializedName("value")
    private String value;

    public TRCInstruction(String id, String value) {
        this.id = id;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
