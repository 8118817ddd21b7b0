/*
 * Gson-mapped response for an authentication action, adding a script string and a SEAProofMobile
 * to the inherited CommonServerResponse fields; Gson fills each field from its annotated JSON key
 * and leaves it null when that key is absent.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProofMobile;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class AuthenticationActionResponseObject extends CommonServerResponse {
    @SerializedName("plainTextScriptTRCLevel2")
    private String plainTextScriptTRCLevel2;

    @SerializedName("seaProofMobile")
    private SEAProofMobile seaProofMobile;

    public SEAProofMobile getSeaProofMobile() {
        return seaProofMobile;
    }

    public void setSeaProofMobile(SEAProofMobile seaProofMobile) {
        this.seaProofMobile = seaProofMobile;
    }

    /**
     * The accessor spells Plaintext with a lowercase t, but Gson maps by the annotated key, so
     * this name has no effect on deserialization.
     */
    public String getPlaintextScriptTRCLevel2() {
        return plainTextScriptTRCLevel2;
    }

    public void setPlaintextScriptTRCLevel2(String plainTextScriptTRCLevel2) {
        this.plainTextScriptTRCLevel2 = plainTextScriptTRCLevel2;
    }
}
