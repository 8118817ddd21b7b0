/*
 * Pairs a data name with a SEATrustedData object under Gson JSON keys; the accessors store and
 * return the references unchanged, with no checks.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEATrustedDataDetail {

    @SerializedName("dataName")
    private String dataName;

    @SerializedName("seaTrustedData")
    private SEATrustedData seaTrustedData;

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public SEATrustedData getSeaTrustedData() {
        return seaTrustedData;
    }

    public void setSeaTrustedData(SEATrustedData seaTrustedData) {
        this.seaTrustedData = seaTrustedData;
    }
}
