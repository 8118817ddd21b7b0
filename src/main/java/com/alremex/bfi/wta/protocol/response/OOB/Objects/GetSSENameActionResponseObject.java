/*
 * Gson-mapped response carrying a single string under the sseName key, added to the fields of
 * CommonServerResponse; the string is null when the key is absent.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetSSENameActionResponseObject extends CommonServerResponse {
    @SerializedName("sseName")
    private String sseName;

    public String getSseName() {
        return sseName;
    }

    public void setSseName(String sseName) {
        this.sseName = sseName;
    }
}
