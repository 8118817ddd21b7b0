/*
 * Envelope that nests one request payload under the JSON key
 * testAuthenticationWithAFActionRequestObject, so Gson emits a one-member object wrapping the
 * payload.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationWithAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationWithAFActionRequest {
    /**
     * Stays null until the setter is called or Gson finds this key while parsing.
     */
    @SerializedName("testAuthenticationWithAFActionRequestObject")
    private TestAuthenticationWithAFActionRequestObject testAuthenticationWithAFActionRequestObject;

    public TestAuthenticationWithAFActionRequestObject getTestAuthenticationWithAFActionRequestObject() {
        return testAuthenticationWithAFActionRequestObject;
    }

    public void setTestAuthenticationWithAFActionRequestObject(TestAuthenticationWithAFActionRequestObject testAuthenticationWithAFActionRequestObject) {
        this.testAuthenticationWithAFActionRequestObject = testAuthenticationWithAFActionRequestObject;
    }
}
