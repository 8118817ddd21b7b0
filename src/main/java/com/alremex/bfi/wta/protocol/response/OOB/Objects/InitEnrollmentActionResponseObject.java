/*
 * Gson-mapped response that starts an enrollment, returning SEAUserDataReturn entries, two
 * identifier strings keyed seaId and randomId, and a plain-text script string. Gson sets all four
 * independently from their JSON keys, so a partial payload leaves the rest null.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InitEnrollmentActionResponseObject extends CommonServerResponse {
    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    /**
     * The same seaId key appears in VerifyMultiProfilesSendDataResponseObject.
     */
    @SerializedName("seaId")
    private String seaId;

    @SerializedName("randomId")
    private String randomId;

    /**
     * Uses the plainTextScriptTRCLevel2 key, matching AuthenticationActionResponseObject but not
     * the plainScriptTRCLevel2 key of ChangePinActionResponseObject.
     */
    @SerializedName("plainTextScriptTRCLevel2")
    private String plainTextScriptTRCLevel2;

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }

    public String getPlainTextScriptTRCLevel2() {
        return plainTextScriptTRCLevel2;
    }

    public void setPlainTextScriptTRCLevel2(String plainTextScriptTRCLevel2) {
        this.plainTextScriptTRCLevel2 = plainTextScriptTRCLevel2;
    }
}
