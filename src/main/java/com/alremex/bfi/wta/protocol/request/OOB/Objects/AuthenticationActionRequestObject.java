/*
 * Carries the fields of an authentication action request as a Gson-mapped bean. Each private field
 * is written under the JSON key in its @SerializedName, and the getters and setters only read and
 * store references without checks. With Gson's default settings, a field left null is left out of
 * the JSON instead of being sent as null.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AuthenticationActionRequestObject {

    @SerializedName("seaId")
     private String seaId;

    @SerializedName("seaClearData")
     private String seaClearData;

    @SerializedName("contextId")
     private String contextId;

    @SerializedName("seaTerminalInformation")
     private SEATerminalInformation seaTerminalInformation;

    /**
     * Separate from seaClearData: that key holds one string and this one a list of SEAClearData,
     * and the object lets both be set at the same time.
     */
    @SerializedName("seaClearDataList")
     private List<SEAClearData> seaClearDataList;

    @SerializedName("type")
     private String type;

    @SerializedName("seaTrustedAuthData")
     private SEATrustedData seaTrustedAuthData;


    public SEATrustedData getSeaTrustedAuthData() {
        return seaTrustedAuthData;
    }

    public void setSeaTrustedAuthData(SEATrustedData seaTrustedAuthData) {
        this.seaTrustedAuthData = seaTrustedAuthData;
    }
    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getSeaClearData() {
        return seaClearData;
    }

    public void setSeaClearData(String seaClearData) {
        this.seaClearData = seaClearData;
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so adding to that list after this call changes
     * what is serialized.
     */
    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
