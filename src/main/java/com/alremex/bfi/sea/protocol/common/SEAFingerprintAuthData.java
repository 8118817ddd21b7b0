package com.alremex.bfi.sea.protocol.common;

/**
 * Authentication data of a fingerprint authentication: the signed challenge.
 */
public class SEAFingerprintAuthData extends SEAPlainAuthData {

    private String challenge;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
