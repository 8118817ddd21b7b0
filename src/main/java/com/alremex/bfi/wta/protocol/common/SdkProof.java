package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Contains a proof and its meta contexts
 *
 */
public class SdkProof {

    @SerializedName("proof")
    private String proof;

    @SerializedName("sdkMetaContextProofList")
    private ArrayList<SdkMetaContext> sdkMetaContextProofList;


    /**
     * @return proof
     */
    public String getProof() {
        return proof;
    }

    /**
     * Set proof
     *
     * @param proof
     */
    public void setProof(String proof) {
        this.proof = proof;
    }

    /**
     * @return sdkMetaContextProofList
     */
    public ArrayList<SdkMetaContext> getSdkMetaContextProofList() {
        return sdkMetaContextProofList;
    }

    /**
     * Set sdkMetaContextProofList
     * @param sdkMetaContextProofList
     */
    public void setSdkMetaContextProofList(ArrayList<SdkMetaContext> sdkMetaContextProofList) {
        this.sdkMetaContextProofList = sdkMetaContextProofList;
    }
}
