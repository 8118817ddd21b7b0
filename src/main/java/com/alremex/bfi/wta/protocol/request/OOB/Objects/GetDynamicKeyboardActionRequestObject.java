/*
 * Request body for the dynamic-keyboard action with the seaId, a contextId, a transactionId and
 * terminal information, each written by Gson under its @SerializedName key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

public class GetDynamicKeyboardActionRequestObject {
    @SerializedName("seaId")
     private String seaId;

    /**
     * Unlike GetContextListActionRequestObject, this object carries a contextId as well as a
     * transactionId, each under its own key.
     */
    @SerializedName("contextId")
    private String contextId;

    @SerializedName("transactionId")
    private String transactionId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;

    /**
     * The accessors only store and return the strings: an empty string is sent as it is, while a
     * null one is omitted under Gson's defaults.
     */
    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
