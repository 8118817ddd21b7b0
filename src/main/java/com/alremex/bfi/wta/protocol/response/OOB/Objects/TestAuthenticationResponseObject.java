/*
 * Gson-mapped response for an authentication test, holding a list of SEAClearData entries under
 * seaClearDataList next to the CommonServerResponse fields.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestAuthenticationResponseObject extends CommonServerResponse {
    @SerializedName("seaClearDataList")
    private List<SEAClearData> seaClearDataList;

    /**
     * Returns the stored list itself, or null if the key was missing.
     */
    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }
}
