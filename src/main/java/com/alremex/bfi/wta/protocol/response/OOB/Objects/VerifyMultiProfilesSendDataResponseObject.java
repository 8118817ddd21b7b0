/*
 * Gson-mapped holder for a single seaId string; unlike the other responses here, it does not
 * extend CommonServerResponse.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.google.gson.annotations.SerializedName;

public class VerifyMultiProfilesSendDataResponseObject {
    @SerializedName("seaId")
    private String seaId;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }
}
