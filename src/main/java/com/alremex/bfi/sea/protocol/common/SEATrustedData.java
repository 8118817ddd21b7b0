package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * Data protected by the crypto engine (encrypted or signed, Base64) with the name of the class it holds.
 */
public class SEATrustedData {

    @SerializedName("data")
    private String data;

    @SerializedName("className")
    private String className;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
