/*
 * JSON-mapped device profile: identifiers, alias, status, profile name, a pending count and a list
 * of meta contexts. The getters and setters store and return values unchanged, with no checks, and
 * SerializedName fixes the JSON keys Gson uses for every field.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAProfil {

    @SerializedName("")
    private String nbPendingTrs;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("seaId")
    private String seaId;

    @SerializedName("alias")
    private String alias;

    /**
     * Free-form string; no values are checked here.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("profilName")
    private String profilName;

    /**
     * Uses the same key and element type as the list in SEAContext, so both map meta contexts
     * alike.
     */
    @SerializedName("seaMetaContextList")
    private List<SEAMetaContext> seaMetaContextList;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }

    /**
     * The pending count is kept as a string, so any numeric use needs parsing by the caller.
     */
    public String getNbPendingTrs() {
        return nbPendingTrs;
    }

    public void setNbPendingTrs(String nbPendingTrs) {
        this.nbPendingTrs = nbPendingTrs;
    }

    public String getProfilName() {
        return profilName;
    }

    public void setProfilName(String profilName) {
        this.profilName = profilName;
    }

    public List<SEAMetaContext> getSeaMetaContextList() {
        return seaMetaContextList;
    }

    public void setSeaMetaContextList(List<SEAMetaContext> seaMetaContextList) {
        this.seaMetaContextList = seaMetaContextList;
    }
}
