package com.alremex.bfi.wta.protocol.response.OOB.containers;

import com.google.gson.annotations.SerializedName;

/**
 * Body the TA server answers to sendDataAction; the response object depends on the data sent.
 *
 * @param <T> type of the response object
 */
public class SendDataActionResponse<T> {

    @SerializedName("response")
    private T response;

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }
}
