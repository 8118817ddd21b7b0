/*
 * Holds a payment's amount and free text as strings under the JSON keys "amount" and "freeText";
 * the amount stays text, so no number parsing or rounding happens here.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * Payment data of a transaction.
 */
public class SEAPaymentData {

    @SerializedName("amount")
    private String amount;

    @SerializedName("freeText")
    private String freeText;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFreeText() {
        return freeText;
    }

    public void setFreeText(String freeText) {
        this.freeText = freeText;
    }
}
