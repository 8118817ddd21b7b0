/*
 * Pairs a user data value with its name, both strings, under the JSON keys "userDataName" and
 * "userData"; the setters store whatever they get, null included.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * A named user data.
 */
public class SEAUserData {

    @SerializedName("userDataName")
    private String userDataName;

    @SerializedName("userData")
    private String userData;

    public String getUserDataName() {
        return userDataName;
    }

    public void setUserDataName(String userDataName) {
        this.userDataName = userDataName;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
