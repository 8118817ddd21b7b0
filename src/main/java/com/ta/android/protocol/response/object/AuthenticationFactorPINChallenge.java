/*
 * Challenge for the PIN factor. It adds the "dvk_positions" value, kept as an unparsed String,
 * beside the inherited "type".
 */
package com.ta.android.protocol.response.object;

import com.google.gson.annotations.SerializedName;

public class AuthenticationFactorPINChallenge extends AuthenticationFactorChallenge {

    @SerializedName("dvk_positions")
    private String dvkPositions;

    public String getDvkPositions() {
        return dvkPositions;
    }

    public void setDvkPositions(String dvkPositions) {
        this.dvkPositions = dvkPositions;
    }
}
