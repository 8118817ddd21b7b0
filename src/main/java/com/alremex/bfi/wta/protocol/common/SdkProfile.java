/*
 * Gson-mapped profile record made of string fields, a list of SdkMetaContext entries and an id. It
 * has no explicit constructor, so the implicit one leaves every field null until a setter or
 * deserialization fills it. Callers should expect null for any field the JSON leaves out.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Profile of the user
 */
public class SdkProfile {

    /**
     * Kept as a String, so any numeric use needs parsing and must cope with null or non-numeric
     * text.
     */
    @SerializedName("nbPendingTrs")
    private String nbPendingTrs;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("alias")
    private String alias;

    @SerializedName("status")
    private String status;

    /**
     * The getter returns this list itself, so edits made through it change the profile.
     */
    @SerializedName("sdkMetaContextList")
    private ArrayList<SdkMetaContext> sdkMetaContextList;

    @SerializedName("seaId")
    private String seaId;


    public String getNbPendingTrs() {
        return nbPendingTrs;
    }

    public void setNbPendingTrs(String nbPendingTrs) {
        this.nbPendingTrs = nbPendingTrs;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<SdkMetaContext> getSdkMetaContextList() {
        return sdkMetaContextList;
    }

    public void setSdkMetaContextList(ArrayList<SdkMetaContext> sdkMetaContextList) {
        this.sdkMetaContextList = sdkMetaContextList;
    }

    public String getSeaId() {
        return seaId;
    }

    public void setSeaId(String seaId) {
        this.seaId = seaId;
    }
}
