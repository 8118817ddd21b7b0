/*
 * Carries one challenge string, read and written by Gson under the JSON key "challenge"; the
 * accessors do no checks.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * A challenge to sign.
 */
public class SEAChallengeData {

    @SerializedName("challenge")
    private String challenge;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
