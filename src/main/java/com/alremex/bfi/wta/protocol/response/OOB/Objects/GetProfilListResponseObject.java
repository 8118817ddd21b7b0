/*
 * Gson-mapped response returning a list of SEAProfil entries together with two string fields keyed
 * nbTrs and sse, on top of CommonServerResponse.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.sea.protocol.common.SEAProfil;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetProfilListResponseObject extends CommonServerResponse {
    /**
     * Both nbTrs and sse are kept as raw strings exactly as received; no parsing or validation
     * happens here.
     */
    @SerializedName("nbTrs")
    private String nbTrs;

    @SerializedName("sse")
    private String sse;

    @SerializedName("seaProfilList")
    private List<SEAProfil> seaProfilList;

    public String getNbTrs() {
        return nbTrs;
    }

    public void setNbTrs(String nbTrs) {
        this.nbTrs = nbTrs;
    }

    public String getSse() {
        return sse;
    }

    public void setSse(String sse) {
        this.sse = sse;
    }

    /**
     * Returns the stored list reference, or null when seaProfilList was missing.
     */
    public List<SEAProfil> getSeaProfilList() {
        return seaProfilList;
    }

    public void setSeaProfilList(List<SEAProfil> seaProfilList) {
        this.seaProfilList = seaProfilList;
    }
}
