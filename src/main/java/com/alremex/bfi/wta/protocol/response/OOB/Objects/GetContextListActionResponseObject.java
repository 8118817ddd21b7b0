/*
 * Gson-mapped response returning a list of SEAContext entries together with an encrypted script
 * string, a seed string and a list of plain strings keyed authenticationFactorList. Gson populates
 * each field only from its annotated key and leaves it null otherwise, so callers must check each
 * one before use.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAContext;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContextListActionResponseObject extends CommonServerResponse {
    @SerializedName("seaContextList")
    private List<SEAContext> seaContextList;
    /**
     * Kept as an opaque String exactly as received; nothing in this class decrypts it.
     */
    @SerializedName("encryptedScriptTRCLevel2")
    private String encryptedScriptTRCLevel2;
    @SerializedName("seed")
    private String seed;
    /**
     * The elements are raw strings, not typed objects, so any interpretation of them happens in
     * the caller.
     */
    @SerializedName("authenticationFactorList")
    private List<String> authenticationFactorList;

    public List<SEAContext> getSeaContextList() {
        return seaContextList;
    }

    public void setSeaContextList(List<SEAContext> seaContextList) {
        this.seaContextList = seaContextList;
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

    public List<String> getAuthenticationFactorList() {
        return authenticationFactorList;
    }

    public void setAuthenticationFactorList(List<String> authenticationFactorList) {
        this.authenticationFactorList = authenticationFactorList;
    }
}
