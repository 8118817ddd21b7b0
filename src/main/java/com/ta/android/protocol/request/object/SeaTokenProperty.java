/*
 * A Gson-mapped name and value pair for a seatoken; the @SerializedName keys fix the JSON field
 * names, so renaming the Java fields leaves the wire format unchanged.
 */
package com.ta.android.protocol.request.object;

import com.google.gson.annotations.SerializedName;

/**
 * One property registered for a seatoken: its name and value.
 */
public class SeaTokenProperty {
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
