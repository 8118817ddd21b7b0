package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Terminal informations
 *
 */
public class SdkTerminalInformation {
    @SerializedName("udid")
    private String udid;

    @SerializedName("connection")
    private String connection;

    @SerializedName("osName")
    private String osName;

    @SerializedName("osVersion")
    private String osVersion;

    @SerializedName("appVersion")
    private String appVersion;

    @SerializedName("lang")
    private String lang;

    @SerializedName("randomId")
    private String randomId;

    @SerializedName("versionCryptoEngine")
    private String versionCryptoEngine;

    @SerializedName("versionWhiteBox")
    private String versionWhiteBox;

    /**
     * May be null when no report was set. Callers should check before iterating.
     */
    @SerializedName("reportTRCLevel1")
    private List<String> reportTRCLevel1;

    @SerializedName("sdkVersion")
    private String sdkVersion;

    /**
     * Only one JSON key exists for the address. The deprecated getIpAdress and setIpAdress read
     * and write this same field.
     */
    @SerializedName("ipAddress")
    private String ipAddress;

    @SerializedName("appIdent")
    private String appIdent;

    @SerializedName("appName")
    private String appName;

    /**
     * Has no Javadoc like the other accessors, but is serialized the same way under
     * "resultOfEnrollScript".
     */
    @SerializedName("resultOfEnrollScript")
    private String resultOfEnrollScript;

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getResultOfEnrollScript() {
        return resultOfEnrollScript;
    }

    public void setResultOfEnrollScript(String resultOfEnrollScript) {
        this.resultOfEnrollScript = resultOfEnrollScript;
    }

    /**
     * @return udid
     */
    public String getUdid() {
        return udid;
    }

    /**
     * Set udid
     * @param udid
     */
    public void setUdid(String udid) {
        this.udid = udid;
    }

    /**
     * @return connection type
     */
    public String getConnection() {
        return connection;
    }

    /**
     * Set connection
     *
     * @param connection
     */
    public void setConnection(String connection) {
        this.connection = connection;
    }

    /**
     * @return OSName
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Set os name
     *
     * @param osName
     */
    public void setOsName(String osName) {
        this.osName = osName;
    }

    /**
     * @return os version
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Set os version
     *
     * @param osVersion
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * @return app version
     */
    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Set app version
     *
     * @param appVersion
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * @return language
     */
    public String getLang() {
        return lang;
    }

    /**
     * Set language
     *
     * @param lang
     */
    public void setLang(String lang) {
        this.lang = lang;
    }


    /**
     * @return random id
     */
    public String getRandomId() {
        return randomId;
    }

    /**
     * Set a Random Id
     *
     * @param rId
     *          random id
     */
    public void setRandomId(String rId) {
        // The parameter is named rId, but it is stored in randomId and serialized under
        // "randomId".
        randomId = rId;
    }

    /**
     * @return crypto engine version
     */
    public String getVersionCryptoEngine() {
        return versionCryptoEngine;
    }

    /**
     * Set crypto engine version
     *
     * @param versionCryptoEngine
     */
    public void setVersionCryptoEngine(String versionCryptoEngine) {
        this.versionCryptoEngine = versionCryptoEngine;
    }

    /**
     * @return white box version
     */
    public String getVersionWhiteBox() {
        return versionWhiteBox;
    }

    /**
     * Set white box version
     * @param versionWhiteBox
     */
    public void setVersionWhiteBox(String versionWhiteBox) {
        this.versionWhiteBox = versionWhiteBox;
    }

    /**
     * @return list of reports
     */
    public List<String> getReportTRCLevel1() {
        return reportTRCLevel1;
    }

    /**
     * Set report TRC level 1
     *
     * @param reportTRCLevel1
     */
    public void setReportTRCLevel1(List<String> reportTRCLevel1) {
        this.reportTRCLevel1 = reportTRCLevel1;
    }

    /**
     * @return ip address
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Set ip address
     *
     * @param ipAddress
     */
    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    /**
     * @return ip address
     * @deprecated
     */
    @Deprecated
    public String getIpAdress() {
        return ipAddress;
    }

    /**
     * @deprecated
     * @param ipAdress to set
     */
    @Deprecated
    public void setIpAdress(String ipAdress) {
        this.ipAddress = ipAdress;
    }

    /**
     * @return app ident
     */
    public String getAppIdent() {
        return appIdent;
    }

    /**
     * Set appIdent
     *
     * @param appIdent
     *          String
     */
    public void setAppIdent(String appIdent) {
        this.appIdent = appIdent;
    }

    /**
     * @return app name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * Set app name
     *
     * @param appName
     *          String
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }
}
