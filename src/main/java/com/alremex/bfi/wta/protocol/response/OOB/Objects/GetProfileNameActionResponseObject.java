/*
 * Gson-mapped response holding one string read from the profileName JSON key.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetProfileNameActionResponseObject extends CommonServerResponse {
    @SerializedName("profileName")
    private String profileName;

    /**
     * Although it is named getSseName, this accessor returns the profileName field.
     */
    public String getSseName() {
        return profileName;
    }

    public void setSseName(String profileName) {
        this.profileName = profileName;
    }
}
