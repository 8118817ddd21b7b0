/*
 * Models the JSON body of a profile-list request. Gson reads and writes the three private fields
 * through their @SerializedName keys, and callers use the plain setters and getters. A single
 * seaId and a seaIdList sit side by side, and nothing here enforces that only one of them is set.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilListRequestObject {

    @SerializedName("seaId")
    private String seaId;

    @SerializedName("seaIdList")
    private List<String> seaIdList;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change what is
     * serialized next.
     */
    public List<String> getSeaIdList() {
        return seaIdList;
    }

    public void setSeaIdList(List<String> seaIdList) {
        this.seaIdList = seaIdList;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }
}
