/*
 * Gson-mapped request payload carrying an id, terminal information, a type string, trusted auth
 * data and a list of clear data, each read from and written to the JSON key given in its
 * SerializedName annotation. The getters and setters hold no logic, and with Gson's default
 * settings a field left null is left out of the JSON.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestAuthenticationWithAFActionRequestObject {

    @SerializedName("seaId")
    private String seaId;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    @SerializedName("type")
    private String type;

    @SerializedName("seaTrustedAuthData")
    private SEATrustedData seaTrustedAuthData;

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

    public SEATrustedData getSeaTrustedAuthData() {
        return seaTrustedAuthData;
    }

    public void setSeaTrustedAuthData(SEATrustedData seaTrustedAuthData) {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }

    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    /**
     * The passed list is stored by reference, so later changes the caller makes to it show up in
     * the serialized payload.
     */
    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }
}
