/*
 * Request listing the authentication factor types the client wants. Gson sends it under
 * "wanted_authentication_factors" together with the inherited terminal information.
 */
package com.ta.android.protocol.request;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.enums.AuthenticationFactorType;

import java.util.List;

public class SeaTokenInitRequest extends FOMOBV2Request {

    /**
     * List order and any duplicates pass through unchanged. How a null list is written depends on
     * the Gson configuration in use.
     */
    @SerializedName("wanted_authentication_factors")
    private List<AuthenticationFactorType> wantedAuthenticationFactors;

    public List<AuthenticationFactorType> getWantedAuthenticationFactors() {
        return wantedAuthenticationFactors;
    }

    public void setWantedAuthenticationFactors(List<AuthenticationFactorType> wantedAuthenticationFactors) {
        this.wantedAuthenticationFactors = wantedAuthenticationFactors;
    }

}
