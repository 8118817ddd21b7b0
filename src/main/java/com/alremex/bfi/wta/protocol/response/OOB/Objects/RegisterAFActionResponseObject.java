/*
 * Gson-mapped response for registering an authentication factor, returning SEATrustedData,
 * SEAAuthData and a list of SEAUserDataReturn entries in addition to CommonServerResponse. Gson
 * fills each field from its annotated key, and the accessors only read and replace references
 * without any checking.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegisterAFActionResponseObject extends CommonServerResponse {
    /**
     * Keyed seaTrustedData here, unlike the seaTrustedAuthContext and seaTrustedChallengeKey keys
     * that other responses use for the same type.
     */
    @SerializedName("seaTrustedData")
    private SEATrustedData seaTrustedData;

    @SerializedName("seaAuthData")
    private SEAAuthData seaAuthData;

    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    public SEAAuthData getSeaAuthData() {
        return seaAuthData;
    }

    public void setSeaAuthData(SEAAuthData seaAuthData) {
        this.seaAuthData = seaAuthData;
    }

    public SEATrustedData getSeaTrustedData() {
        return seaTrustedData;
    }

    public void setSeaTrustedData(SEATrustedData seaTrustedData) {
        this.seaTrustedData = seaTrustedData;
    }

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }
}
