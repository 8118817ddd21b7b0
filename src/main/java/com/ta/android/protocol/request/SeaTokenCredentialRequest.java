/*
 * Request that pairs a token identifier with credentials keyed by type. Gson writes them as
 * "seatoken_id" and "credentials", plus the inherited terminal information.
 */
package com.ta.android.protocol.request;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.enums.CredentialType;
import com.ta.android.protocol.request.object.Credential;

import java.util.Map;

public class SeaTokenCredentialRequest extends FOMOBV2Request {

    @SerializedName("seatoken_id")
    private Integer seaTokenId;
    /**
     * Values may be Credential subclasses such as WTATokenCredential. Because it is a Map, it
     * keeps at most one credential per type.
     */
    @SerializedName("credentials")
    private Map<CredentialType, Credential> credentials;

    public Integer getSeaTokenId() {
        return seaTokenId;
    }

    public void setSeaTokenId(Integer seaTokenId) {
        this.seaTokenId = seaTokenId;
    }

    public Map<CredentialType, Credential> getCredentials() {
        return credentials;
    }

    public void setCredentials(Map<CredentialType, Credential> credentials) {
        this.credentials = credentials;
    }

}
