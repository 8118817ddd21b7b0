/*
 * Mutable PlainData holder for a session key and a parameter, both kept as strings, with getters
 * and setters.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEASessionKeyData implements PlainData{

    /**
     * The JSON key ends in lowercase b64 while the field uses B64; Gson matches on the annotated
     * key, not the field name.
     */
    @SerializedName("skeyInb64")
    private String skeyInB64;

    @SerializedName("paramInb64")
    private String paramInB64;

    public String getParamInB64() {
        return paramInB64;
    }

    public void setParamInB64(String paramInB64) {
        this.paramInB64 = paramInB64;
    }

    public String getSkeyInB64() {
        return skeyInB64;
    }

    public void setSkeyInB64(String skeyInB64) {
        this.skeyInB64 = skeyInB64;
    }
}
