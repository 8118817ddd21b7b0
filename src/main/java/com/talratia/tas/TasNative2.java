/*
 * Declares the native entry points for handles and for the risk item, risk assessment and version
 * info structs. No method has a Java body, so every call runs in the loaded library. Calling one
 * before atasImpl has loaded that library throws UnsatisfiedLinkError. A renamed method or a
 * changed parameter list fails the same way, but only at its first call. Accessors take a long
 * named self plus the Java info object, and either read one value back or write the value they are
 * given.
 */
package com.talratia.tas;

/**
 * Native accessors of the TAS_* info structs, bound by JNI to class, name and parameter types.
 * Each info class creates its struct here only when atasImpl reports the library loaded.
 */
public class TasNative2 {
    /**
     * Each creator takes an int kind and returns a long; which kinds are valid is decided in the
     * library, not here.
     */
    public static final native long createHandle(int kind);

    public static final native long createStatusHandle(int kind);

    public static final native long createSessionHandle(int kind);

    public static final native long openHandle(int kind);

    /**
     * The releasers take a long and return nothing, so Java gets no result code from them.
     */
    public static final native void destroyHandle(long handle);

    public static final native void closeHandle(long handle);

    public static final native void disposeHandle(long handle);

    /**
     * These TAS_DRA_ITEM_INFO readers return String, int or long. The return type is part of the
     * JNI signature, so changing it here needs the same change in the library.
     */
    public static final native String getRiskItemName(long self, TAS_DRA_ITEM_INFO info);

    public static final native int getRiskItemStatus(long self, TAS_DRA_ITEM_INFO info);

    public static final native String getRiskItemValue(long self, TAS_DRA_ITEM_INFO info);

    public static final native long getRiskItemHandle(long self, TAS_DRA_ITEM_INFO info);

    public static final native int closeRiskItem(long self, TAS_DRA_ITEM_INFO info);

    public static final native int releaseRiskItem(long self, TAS_DRA_ITEM_INFO info);

    public static final native int checkRiskItem(long self, TAS_DRA_ITEM_INFO info);

    /**
     * Where two writers share a parameter list, only the name tells them apart: setRiskItemString
     * and setRiskItemText both take a String.
     */
    public static final native void setRiskItemString(long self, TAS_DRA_ITEM_INFO info, String value);

    public static final native void setRiskItemInt(long self, TAS_DRA_ITEM_INFO info, int value);

    public static final native void setRiskItemText(long self, TAS_DRA_ITEM_INFO info, String value);

    public static final native void setRiskItemLong(long self, TAS_DRA_ITEM_INFO info, long value);

    public static final native void setRiskItemValueInt(long self, TAS_DRA_ITEM_INFO info, int value);

    public static final native void setRiskItemStatus(long self, TAS_DRA_ITEM_INFO info, int value);

    public static final native void setRiskItemFlag(long self, TAS_DRA_ITEM_INFO info, int value);

    /**
     * The TAS_RA_RISK_ASSESSMENT accessors follow the same read and write pattern as the item
     * accessors above.
     */
    public static final native String getRiskAssessmentResult(long self, TAS_RA_RISK_ASSESSMENT info);

    public static final native int getRiskAssessmentStatus(long self, TAS_RA_RISK_ASSESSMENT info);

    public static final native String getRiskAssessmentValue(long self, TAS_RA_RISK_ASSESSMENT info);

    public static final native String getRiskAssessmentName(long self, TAS_RA_RISK_ASSESSMENT info);

    public static final native int releaseRiskAssessment(long self, TAS_RA_RISK_ASSESSMENT info);

    public static final native void setRiskAssessmentString(long self, TAS_RA_RISK_ASSESSMENT info, String value);

    public static final native void setRiskAssessmentInt(long self, TAS_RA_RISK_ASSESSMENT info, int value);

    public static final native void setRiskAssessmentText(long self, TAS_RA_RISK_ASSESSMENT info, String value);

    public static final native void setRiskAssessmentValue(long self, TAS_RA_RISK_ASSESSMENT info, String value);

    public static final native void setRiskAssessmentStatus(long self, TAS_RA_RISK_ASSESSMENT info, int value);

    /**
     * The TAS_VERSION_INFO accessors all read or write int values.
     */
    public static final native int getVersionInfo(long self, TAS_VERSION_INFO info);

    public static final native int getVersionCode(long self, TAS_VERSION_INFO info);

    public static final native int getVersionField(long self, TAS_VERSION_INFO info);

    public static final native int getVersionInfoField(long self, TAS_VERSION_INFO info);

    public static final native int releaseVersionInfo(long self, TAS_VERSION_INFO info);

    public static final native int closeVersionInfo(long self, TAS_VERSION_INFO info);

    public static final native void setVersionFlag(long self, TAS_VERSION_INFO info, int value);

    public static final native void setVersionCode(long self, TAS_VERSION_INFO info, int value);

    public static final native void setVersionValue(long self, TAS_VERSION_INFO info, int value);

    public static final native void setVersionField(long self, TAS_VERSION_INFO info, int value);

    public static final native void setVersionInfoValue(long self, TAS_VERSION_INFO info, int value);

    public static final native void closeVersionField(long self, TAS_VERSION_INFO info, int value);
}
