/*
 * Holds an SDK response that Gson maps to and from JSON: a return code and label, plus optional
 * terminal information, payload lists, raw storage bytes, a proof and a report id. All fields
 * start out null and are filled only through the setters or by deserialization, so any field may
 * be absent. setSdkReturnCodeAndLabel is the one method that sets two fields together, taking both
 * from a single ReturnCodeSDK.
 */
package com.alremex.bfi.wta.protocol.common;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SdkCommonResponse {
    /**
     * Each SerializedName value is the JSON key, so renaming a Java field leaves the wire format
     * unchanged, while changing an annotation string changes it.
     */
    @SerializedName("sdkReturnCode")
    private String sdkReturnCode;

    @SerializedName("sdkReturnLabel")
    private String sdkReturnLabel;

    @SerializedName("seaTerminalInformation")
    private SdkTerminalInformation seaTerminalInformation;

    @SerializedName("sdkDataResponseList")
    private ArrayList<SdkDataResponse> sdkDataResponseList;

    @SerializedName("sdkContextList")
    private ArrayList<SdkContext> sdkContextList;

    @SerializedName("sdkProfileList")
    private ArrayList<SdkProfile> sdkProfileList;

    @SerializedName("sdkTransactionInfosList")
    private ArrayList<SdkTransaction> sdkTransactionInfosList;

    /**
     * Gson's default handling writes a byte array as a JSON array of numbers, not as a base64
     * string.
     */
    @SerializedName("storageData")
    private byte[] storageData;
    
    @SerializedName("sdkProof")
    private SdkProof sdkProof;

    /**
     * These lists are declared as List, while the earlier collections are declared as ArrayList,
     * so these setters accept any List implementation.
     */
    @SerializedName("sdkAuthenticationFactorList")
    private List<String> sdkAuthenticationFactorList;

    @SerializedName("sdkAppNameList")
    private List<SdkAppName> sdkAppNameList;

    @SerializedName("sdkTriggeredDetectorList")
    private List<String> sdkTriggeredDetectorList;

    @SerializedName("compromissionReportId")
    private String compromissionReportId;

    /**
     * Leaves every field null; Gson can build instances through this constructor when
     * deserializing.
     */
    public SdkCommonResponse() {
    }

    /**
     * Sets only the code and label, so readers of the lists or other payload fields must still
     * handle null.
     */
    public SdkCommonResponse(String returnCode, String returnLabel) {
        sdkReturnCode = returnCode;
        sdkReturnLabel = returnLabel;
    }

    public SdkProof getSdkProof() {
        return sdkProof;
    }

    public void setSdkProof(SdkProof sdkProof) {
        this.sdkProof = sdkProof;
    }

    /**
     * Getters return the stored collection itself, so changes a caller makes to the returned list
     * are seen by this response.
     */
    public ArrayList<SdkProfile> getSdkProfileList() {
        return sdkProfileList;
    }

    public void setSdkProfileList(ArrayList<SdkProfile> sdkProfileList) {
        this.sdkProfileList = sdkProfileList;
    }

    public ArrayList<SdkContext> getSdkContextList() {
        return sdkContextList;
    }

    public void setSdkContextList(ArrayList<SdkContext> sdkContextList) {
        this.sdkContextList = sdkContextList;
    }
    
    public String getSdkReturnCode() {
        return sdkReturnCode;
    }

    public void setSdkReturnCode(String sdkReturnCode) {
        this.sdkReturnCode = sdkReturnCode;
    }

    public String getSdkReturnLabel() {
        return sdkReturnLabel;
    }

    public void setSdkReturnLabel(String sdkReturnLabel) {
        this.sdkReturnLabel = sdkReturnLabel;
    }

    public ArrayList<SdkDataResponse> getSdkDataResponseList() {
        return sdkDataResponseList;
    }

    public void setSdkDataResponseList(ArrayList<SdkDataResponse> sdkDataResponseList) {
        this.sdkDataResponseList = sdkDataResponseList;
    }

    public ArrayList<SdkTransaction> getSdkTransactionInfosList() {
        return sdkTransactionInfosList;
    }

    public void setSdkTransactionInfosList(ArrayList<SdkTransaction> setSdkTransactionInfosList) {
        this.sdkTransactionInfosList = setSdkTransactionInfosList;
    }
    
    public SdkTerminalInformation getSeaTerminalInformation() {
        return seaTerminalInformation;
    }

    public void setSeaTerminalInformation(SdkTerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }
    
    public byte[] getStorageData() {
        return storageData;
    }

    public void setStorageData(byte[] storageData) {
        this.storageData = storageData;
    }

    public List<String> getSdkAuthenticationFactorList() {
        return sdkAuthenticationFactorList;
    }

    public void setSdkAuthenticationFactorList(List<String> sdkAuthenticationFactorList) {
        this.sdkAuthenticationFactorList = sdkAuthenticationFactorList;
    }

    public List<SdkAppName> getSdkAppNameList() {
        return sdkAppNameList;
    }

    public void setSdkAppNameList(List<SdkAppName> sdkAppNameList) {
        this.sdkAppNameList = sdkAppNameList;
    }

    public List<String> getSdkTriggeredDetectorList() {
        return sdkTriggeredDetectorList;
    }

    public void setSdkTriggeredDetectorList(List<String> sdkTriggeredDetectorList) {
        this.sdkTriggeredDetectorList = sdkTriggeredDetectorList;
    }

    public String getCompromissionReportId() {
        return compromissionReportId;
    }

    public void setCompromissionReportId(String compromissionReportId) {
        this.compromissionReportId = compromissionReportId;
    }

    /**
     * Takes both values from one ReturnCodeSDK so code and label stay matched; a null argument
     * throws NullPointerException before either field is changed.
     */
    public void setSdkReturnCodeAndLabel(ReturnCodeSDK returnCodeSDK) {
        setSdkReturnCode(returnCodeSDK.getCode());
        setSdkReturnLabel(returnCodeSDK.getLabel());
    }
}
