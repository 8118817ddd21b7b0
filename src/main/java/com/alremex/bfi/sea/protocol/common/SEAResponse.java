/*
 * JSON-mapped server response carrying a return code and label, one trusted-data object and a list
 * of trusted-data details; the getters and setters store and return values unchanged.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAResponse {

    @SerializedName("returnCode")
    private String returnCode;

    @SerializedName("returnLabel")
    private String returnLabel;

    /**
     * The key is spelled seatrustedData with a lowercase t, and Gson matches keys
     * case-sensitively, so other casings leave this field null.
     */
    @SerializedName("seatrustedData")
    private SEATrustedData seatrustedData;

    /**
     * Null when the key is absent from the JSON.
     */
    @SerializedName("seaTrustedDataDetailList")
    private List<SEATrustedDataDetail> seaTrustedDataDetailList;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnLabel() {
        return returnLabel;
    }

    public void setReturnLabel(String returnLabel) {
        this.returnLabel = returnLabel;
    }

    public SEATrustedData getSeatrustedData() {
        return seatrustedData;
    }

    public void setSeatrustedData(SEATrustedData seatrustedData) {
        this.seatrustedData = seatrustedData;
    }

    public List<SEATrustedDataDetail> getSeaTrustedDataDetailList() {
        return seaTrustedDataDetailList;
    }

    public void setSeaTrustedDataDetailList(List<SEATrustedDataDetail> seaTrustedDataDetailList) {
        this.seaTrustedDataDetailList = seaTrustedDataDetailList;
    }


    /**
     * Throws UnsupportedOperationException on every call on this class. As a method rather than a
     * field, it takes no part in Gson mapping.
     */
    public SEAClearData getSeaClearData(){
        throw new UnsupportedOperationException();
    }

}
