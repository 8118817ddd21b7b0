/*
 * Base credential whose only field, the credential type, serializes as "type". Subclasses such as
 * WTATokenCredential add the credential's data.
 */
package com.ta.android.protocol.request.object;

import com.google.gson.annotations.SerializedName;
import com.ta.android.protocol.enums.CredentialType;

public class Credential {

    @SerializedName("type")
    private CredentialType type;

    public CredentialType getType() {
        return type;
    }

    public void setType(CredentialType type) {
        this.type = type;
    }

}
