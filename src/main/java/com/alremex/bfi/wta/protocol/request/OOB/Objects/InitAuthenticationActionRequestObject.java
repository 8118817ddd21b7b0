/*
 * Holds the JSON body of the InitAuthentication action: an id, a list of SEAClearData entries,
 * terminal information and a type string, mapped by Gson through the annotated keys. The setters
 * store values unchanged and nothing is validated.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitAuthenticationActionRequestObject {

    @SerializedName("seaId")
    private String seaId;

    /**
     * Serialized as a JSON array in list order. An empty list writes [], while a null list is left
     * out under Gson's defaults.
     */
    @SerializedName("seaClearDataList")
    private List<SEAClearData> seaClearDataList;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    @SerializedName("type")
    private String type;

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public List<SEAClearData> getSeaClearDataList() {
        return seaClearDataList;
    }

    public void setSeaClearDataList(List<SEAClearData> seaClearDataList) {
        this.seaClearDataList = seaClearDataList;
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

}
