package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * Context of an authentication sent by the server: the transaction it belongs to and the text the user accepts.
 */
public class SEAAuthContext {

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("acceptanceHTML")
    private String acceptanceHTML;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getAcceptanceHTML() {
        return acceptanceHTML;
    }

    public void setAcceptanceHTML(String acceptanceHTML) {
        this.acceptanceHTML = acceptanceHTML;
    }
}
