/*
 * Gson maps the server's JSON onto this response object: the return code and label come from
 * CommonServerResponse, and the key "contextId" fills the one extra field.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Response object of initAuthenticationAction: the context opened for the authentication.
 */
public class InitAuthenticationActionResponseObject extends CommonServerResponse {
    @SerializedName("contextId")
    private String contextId;

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }
}
