/*
 * JSON-mapped context record grouping an identifier, an authentication context, trusted
 * authentication data, a transaction date and type, and a list of meta contexts. Each
 * SerializedName fixes the JSON key, so a Java field can be renamed without changing the wire
 * format.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAContext {


    @SerializedName("contextId")
    private String contextId;

    @SerializedName("seaAuthContext")
    private SEAAuthContext seaAuthContext;

    /**
     * Holds SEATrustedData, not SEAAuthContext, even though the key names an auth context.
     */
    @SerializedName("seaTrustedAuthContext")
    private SEATrustedData seaTrustedAuthContext;

    /**
     * Kept as a string, so Gson stores the JSON text as-is and parses no date.
     */
    @SerializedName("transactionDate")
    private String transactionDate;

    @SerializedName("transactionType")
    private String transactionType;

    /**
     * Null when the key is absent from the JSON, since no default list is set.
     */
    @SerializedName("seaMetaContextList")
    private List<SEAMetaContext> seaMetaContextList;

    public String getTransactionDate() {
        return transactionDate;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public SEAAuthContext getSeaAuthContext() {
        return seaAuthContext;
    }

    public void setSeaAuthContext(SEAAuthContext seaAuthContext) {
        this.seaAuthContext = seaAuthContext;
    }

    public SEATrustedData getSeaTrustedAuthContext() {
        return seaTrustedAuthContext;
    }

    public void setSeaTrustedAuthContext(SEATrustedData seaTrustedAuthContext) {
        this.seaTrustedAuthContext = seaTrustedAuthContext;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public List<SEAMetaContext> getSeaMetaContextList() {
        return seaMetaContextList;
    }

    public void setSeaMetaContextList(List<SEAMetaContext> seaMetaContextList) {
        this.seaMetaContextList = seaMetaContextList;
    }

}
