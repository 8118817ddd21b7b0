/*
 * Holds the RegisterAF request body: an id, terminal information, a type string and a list of
 * SEAClearData entries, each mapped by Gson to the key in its annotation. It has the same keys as
 * InitRegisterAFActionRequestObject plus the clear-data list, which
 * InitAuthenticationActionRequestObject also carries.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterAFActionRequestObject {

    @SerializedName("seaId")
    private String seaId;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    @SerializedName("type")
    private String type;

    @SerializedName("seaClearDataList")
    private List<SEAClearData> seaClearDataList;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list reference, so changes made through it are seen by the next
     * serialization.
     */
    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }
}
