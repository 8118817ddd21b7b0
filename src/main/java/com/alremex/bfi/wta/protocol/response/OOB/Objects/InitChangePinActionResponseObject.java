/*
 * Gson-mapped response that opens a PIN change, carrying an SEATrustedData auth context, an
 * SEAAuthContext, an encrypted script string and a seed string. Its keys match
 * GetChallengeKeyActionResponseObject for the two contexts and GetContextListActionResponseObject
 * for the script and seed, so a payload shaped for either fills the matching fields here.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class InitChangePinActionResponseObject extends CommonServerResponse {
    @SerializedName("seaTrustedAuthContext")
    private SEATrustedData seaTrustedAuthContext;

    @SerializedName("seaAuthContext")
    private SEAAuthContext seaAuthContext;

    /**
     * Stored as received; nothing here decrypts it or relates it to the seed.
     */
    @SerializedName("encryptedScriptTRCLevel2")
    private String encryptedScriptTRCLevel2;
    @SerializedName("seed")
    private String seed;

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

    public String getEncryptedScriptTRCLevel2() {
        return encryptedScriptTRCLevel2;
    }

    public void setEncryptedScriptTRCLevel2(String encryptedScriptTRCLevel2) {
        this.encryptedScriptTRCLevel2 = encryptedScriptTRCLevel2;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }
}
