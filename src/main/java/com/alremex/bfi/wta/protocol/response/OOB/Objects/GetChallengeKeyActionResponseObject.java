/*
 * Gson-mapped response for a get-challenge-key action, carrying an SEAAuthContext plus two
 * SEATrustedData values, one keyed seaTrustedAuthContext and one keyed seaTrustedChallengeKey.
 * Gson fills each field independently from its annotated key, so any subset of the three may be
 * null after deserialization.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionResponseObject extends CommonServerResponse {
    @SerializedName("seaAuthContext")
    private SEAAuthContext seaAuthContext;

    /**
     * This field has the same SEATrustedData type as the challenge key below, so only the JSON
     * keys tell the two apart; swapping the annotations would silently swap their contents.
     */
    @SerializedName("seaTrustedAuthContext")
    private SEATrustedData seaTrustedAuthContext;

    @SerializedName("seaTrustedChallengeKey")
    private SEATrustedData seaTrustedChallengeKey;

    public SEATrustedData getSeaTrustedAuthContext() {
        return seaTrustedAuthContext;
    }

    public void setSeaTrustedAuthContext(SEATrustedData seaTrustedAuthContext) {
        this.seaTrustedAuthContext = seaTrustedAuthContext;
    }

    public SEAAuthContext getSeaAuthContext() {
        return seaAuthContext;
    }

    public void setSeaAuthContext(SEAAuthContext seaAuthContext) {
        this.seaAuthContext = seaAuthContext;
    }

    public SEATrustedData getSeaTrustedChallengeKey() {
        return seaTrustedChallengeKey;
    }

    public void setSeaTrustedChallengeKey(SEATrustedData seaTrustedChallengeKey) {
        this.seaTrustedChallengeKey = seaTrustedChallengeKey;
    }
}
