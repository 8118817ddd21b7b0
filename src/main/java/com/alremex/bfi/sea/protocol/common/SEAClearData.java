/*
 * Holds one key/value pair of strings that Gson maps to the JSON fields "key" and "value"; either
 * stays null when absent from the JSON.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * A key/value pair sent in clear by the server.
 */
public class SEAClearData {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
