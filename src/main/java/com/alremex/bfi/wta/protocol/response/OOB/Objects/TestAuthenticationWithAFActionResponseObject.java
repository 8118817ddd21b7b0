/*
 * Gson-mapped response for an authentication test with a factor, using the same seaClearDataList
 * key and element type as TestAuthenticationResponseObject.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestAuthenticationWithAFActionResponseObject extends CommonServerResponse {
    @SerializedName("seaClearDataList")
    private List<SEAClearData> seaClearDataList;

    /**
     * Gives back the stored reference unchanged, or null when nothing was deserialized into it.
     */
    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }
}
