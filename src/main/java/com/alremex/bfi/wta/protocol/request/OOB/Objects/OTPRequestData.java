/*
 * Wraps a UserDataActionRequestObject under the JSON key "userDataAction", so the Java name
 * userData differs from the wire name.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.google.gson.annotations.SerializedName;

public class OTPRequestData {

    @SerializedName("userDataAction")
    private UserDataActionRequestObject userData;

    public UserDataActionRequestObject getUserData() {
        return userData;
    }

    public void setUserData(UserDataActionRequestObject userData) {
        this.userData = userData;
    }
}
