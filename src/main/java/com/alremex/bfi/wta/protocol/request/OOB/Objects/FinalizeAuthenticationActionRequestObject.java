/*
 * Bean for a finalize-authentication request carrying the seaId, a transactionId, terminal
 * information and a list of SEAUserDataReturn entries, each written by Gson under its
 * @SerializedName key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * It extends CommonServerResponse, and Gson also serializes fields declared in a superclass, so
 * whatever fields that class holds go out in this request's JSON next to these four.
 */
public class FinalizeAuthenticationActionRequestObject extends CommonServerResponse {
    @SerializedName("seaId")
     private String seaId;

    @SerializedName("transactionId")
     private String transactionId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;

    @SerializedName("seaUserDataReturnList")
     private List<SEAUserDataReturn> seaUserDataReturnList;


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

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Stores the list reference itself, so later changes to that list show up when the object is
     * serialized.
     */
    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }

}
