/*
 * Mutable holder pairing a proof string with its meta contexts; the list getter returns the stored
 * reference itself, so changes made through it alter this object's list.
 */
package com.alremex.bfi.sea.protocol.common;

import java.util.List;

public class SEAProofMobile {

    private String proof;
    private List<SEAMetaContext> seaMetaContextListProof;

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public List<SEAMetaContext> getSeaMetaContextListProof() {
        return seaMetaContextListProof;
    }

    public void setSeaMetaContextListProof(List<SEAMetaContext> seaMetaContextListProof) {
        this.seaMetaContextListProof = seaMetaContextListProof;
    }

}
