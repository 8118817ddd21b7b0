/*
 * Gson-mapped response for a dynamic-keyboard request, holding a single string under the
 * positionCVD key alongside the inherited CommonServerResponse fields.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetDynamicKeyboardActionResponseObject extends CommonServerResponse {
    @SerializedName("positionCVD")
    private String positionCVD;

    public String getPositionCVD() {
        return positionCVD;
    }

    public void setPositionCVD(String positionCVD) {
        this.positionCVD = positionCVD;
    }
}
