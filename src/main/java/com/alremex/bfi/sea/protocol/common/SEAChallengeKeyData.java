/*
 * Mutable PlainData holder for a challenge key and a parameter, both kept as strings; with no
 * SerializedName on the fields, Gson would use the Java field names as JSON keys.
 */
package com.alremex.bfi.sea.protocol.common;

public class SEAChallengeKeyData implements PlainData{
    private String challengeKeyInb64;
    private String paramInb64;

    public String getChallengeKeyInb64() {
        return challengeKeyInb64;
    }

    public void setChallengeKeyInb64(String challengeKeyInb64) {
        this.challengeKeyInb64 = challengeKeyInb64;
    }

    public String getParamInb64() {
        return paramInb64;
    }

    public void setParamInb64(String paramInb64) {
        this.paramInb64 = paramInb64;
    }
}
