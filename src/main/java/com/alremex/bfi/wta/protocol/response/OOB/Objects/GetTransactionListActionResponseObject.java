/*
 * Gson-mapped response holding a list of SEATransaction entries beyond the CommonServerResponse
 * fields.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATransaction;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTransactionListActionResponseObject extends CommonServerResponse {
    @SerializedName("seaTransactionList")
    private List<SEATransaction> seaTransactionList;

    /**
     * Returns the list that Gson built or the setter stored, not a copy, so edits made by the
     * caller change this response.
     */
    public List<SEATransaction> getSeaTransactionList() {
        return seaTransactionList;
    }

    public void setSeaTransactionList(List<SEATransaction> seaTransactionList) {
        this.seaTransactionList = seaTransactionList;
    }
}
