package com.ta.android.protocol.response;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every answer of the seatoken (FOMOB v2) server API: its result code and message.
 */
public class FOMOBV2Response {
    @SerializedName("result_code")
    private Integer resultCode;

    @SerializedName("result_message")
    private String resultMessage;

    public Integer getResultCode() {
        return resultCode;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
