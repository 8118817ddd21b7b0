/*
 * Gson-mapped response for a refusal action, carrying a SEAProofMobile under the seaProof key
 * rather than the seaProofMobile key that AuthenticationActionResponseObject uses.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProofMobile;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

public class RefusalActionResponseObject extends CommonServerResponse {
    @SerializedName("seaProof")
    private SEAProofMobile seaProof;

    public SEAProofMobile getSeaProof() {
        return seaProof;
    }

    public void setSeaProof(SEAProofMobile seaProof) {
        this.seaProof = seaProof;
    }
}
