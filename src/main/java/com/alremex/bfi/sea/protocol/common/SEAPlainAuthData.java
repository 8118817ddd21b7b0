/*
 * Mutable pair of a contextual-data string and an SEAAuthContext with plain accessors; unlike the
 * other holders here, it neither carries SerializedName annotations nor implements PlainData.
 */
package com.alremex.bfi.sea.protocol.common;

public class SEAPlainAuthData {

    private String contextualData;
    private SEAAuthContext authContext;

    public String getContextualData() {
        return contextualData;
    }

    public void setContextualData(String contextualData) {
        this.contextualData = contextualData;
    }

    public SEAAuthContext getAuthContext() {
        return authContext;
    }

    public void setAuthContext(SEAAuthContext authContext) {
        this.authContext = authContext;
    }
}
