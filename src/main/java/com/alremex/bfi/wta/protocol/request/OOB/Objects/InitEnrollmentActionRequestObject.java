/*
 * Holds the InitEnrollment request body: a SEATrustedData session key, a list of
 * SEATrustedDataDetail entries and terminal information, with no seaId field at all. Gson maps
 * each field by its annotated key, and the accessors only store and return references.
 */
package com.alremex.bfi.wta.protocol.request.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEATrustedDataDetail;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitEnrollmentActionRequestObject {

    @SerializedName("seaTrustedSessionKey")
    private SEATrustedData seaTrustedSessionKey;

    /**
     * The same JSON key and element type appear in UserDataActionRequestObject, so both classes
     * write this list in the same shape.
     */
    @SerializedName("seaTrustedUserDataList")
    private List<SEATrustedDataDetail> seaTrustedUserDataList;

    @SerializedName("seaTerminalInformation")
    private SEATerminalInformation seaTerminalInformation;

    public SEATrustedData getSeaTrustedSessionKey() {
        return seaTrustedSessionKey;
    }

    public void setSeaTrustedSessionKey(SEATrustedData seaTrustedSessionKey) {
        this.seaTrustedSessionKey = seaTrustedSessionKey;
    }

    public List<SEATrustedDataDetail> getSeaTrustedUserDataList() {
        return seaTrustedUserDataList;
    }

    public void setSeaTrustedUserDataList(List<SEATrustedDataDetail> seaTrustedUserDataList) {
        this.seaTrustedUserDataList = seaTrustedUserDataList;
    }

    /**
     * The accessor name is plural, but the JSON key stays "seaTerminalInformation".
     */
    public SEATerminalInformation getSeaTerminalInformations() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformations(SEATerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
}
