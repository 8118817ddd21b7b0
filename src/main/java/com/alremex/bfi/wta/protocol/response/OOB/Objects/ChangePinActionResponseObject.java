/*
 * Gson-mapped response for a change-PIN action, carrying a script string and a list of
 * SEAUserDataReturn entries on top of CommonServerResponse.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangePinActionResponseObject extends CommonServerResponse {
    /**
     * The JSON key here is plainScriptTRCLevel2, not the plainTextScriptTRCLevel2 key other
     * responses use, so the accessor names do not match the wire name and a payload must use this
     * spelling.
     */
    @SerializedName("plainScriptTRCLevel2")
    private String plainScriptTRCLevel2;

    @SerializedName("seaUserDataReturnList")
    private List<SEAUserDataReturn> seaUserDataReturnList;

    public String getPlainTextScriptTRCLevel2() {
        return plainScriptTRCLevel2;
    }

    public void setPlainTextScriptTRCLevel2(String plainScriptTRCLevel2) {
        this.plainScriptTRCLevel2 = plainScriptTRCLevel2;
    }

    public List<SEAUserDataReturn> getSeaUserDataReturnList() {
        return seaUserDataReturnList;
    }

    public void setSeaUserDataReturnList(List<SEAUserDataReturn> seaUserDataReturnList) {
        this.seaUserDataReturnList = seaUserDataReturnList;
    }
}
