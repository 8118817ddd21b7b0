/*
 * Request body for the context-list action carrying the seaId, a transactionId and terminal
 * information, each written by Gson under its @SerializedName key; the accessors do no checks.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetContextListActionRequestObject {
    @SerializedName("seaId")
     private String seaId;

    /**
     * transactionId is a plain String set by the caller; nothing here creates or checks it, and if
     * left null it is dropped from the JSON under Gson's defaults.
     */
    @SerializedName("transactionId")
     private String transactionId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;
    
    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
