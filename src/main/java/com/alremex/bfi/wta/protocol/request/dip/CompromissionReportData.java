package com.alremex.bfi.wta.protocol.request.dip;

import com.google.gson.annotations.SerializedName;

/**
 * Compromise report sent to the DIP server; its id is kept once the server took it.
 */
public class CompromissionReportData {

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
