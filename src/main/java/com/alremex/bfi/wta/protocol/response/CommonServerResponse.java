package com.alremex.bfi.wta.protocol.response;

import com.google.gson.annotations.SerializedName;

/**
 * Fields every TA server response object carries: the server return code ("00" when the action
 * succeeded, see CodeErrorServer) and its label.
 */
public class CommonServerResponse {

    @SerializedName("returnCode")
    private String returnCode;

    @SerializedName("returnLabel")
    private String returnLabel;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnLabel() {
        return returnLabel;
    }

    public void setReturnLabel(String returnLabel) {
        this.returnLabel = returnLabel;
    }
}
