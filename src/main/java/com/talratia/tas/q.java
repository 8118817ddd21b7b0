/*
 * Declares the static native entry points behind tas, overloaded under one-letter names, so only
 * the parameter list tells them apart. Object handles travel as long values; the tas wrappers send
 * 0L for a null object. A byte[] paired with a one-element long[] is a buffer with an in/out
 * length slot, and an int[] or long[] on its own is an out slot. Info classes go in twice: as the
 * long from their pointerOf and as the Java object itself. Calling any of these before the native
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.talratia.tas;

public class q {
    public static final native int d(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native int d(long self, TAS_RA_RISK_ASSESSMENT info);
    
    public static final native int d(long self, TAS_VERSION_INFO info);
    
    public static final native long d(int kind);
    
    public static final native void d(long handle);
    
    public static final native void d(long self, TAS_VERSION_INFO info, int value);
    
    /**
     * Reached by TasFinalize through finalizeNative; a 0 result is the only thing that clears the
     * started flag.
     */
    public static final native int f();
    
    /**
     * TasDraRecalcRiskAssessment passes its timeout here unchanged.
     */
    public static final native int f(int mode);
    
    /**
     * TasAtoDestroySession sends the session handle here through getRiskAssessment.
     */
    public static final native int f(long self);
    
    /**
     * TasDraGetRiskAssessmentItemByIndex: session handle, the caller's index, then the item info
     * as a pointer and as an object.
     */
    public static final native int f(long handle, int index, long token, TAS_DRA_ITEM_INFO out);
    
    public static final native int f(long id, TAS_STATUS_INFO status_info);
    
    public static final native int f(long id, TAS_VERSION_INFO version_info);
    
    /**
     * TasAtoRemoveAuxiliary passes the session handle and the key.
     */
    public static final native int f(long id, String key);
    
    /**
     * TasObGetCollectionStringPropertyItem calls this twice: first with a null buffer and a zero
     * slot, then with a buffer sized from that slot.
     */
    public static final native int f(long self, String prop, int index, byte[] buffer, long[] len);
    
    public static final native int f(long id, String key, int index, long[] out);
    
    /**
     * TasRaNotifyUserActivity passes 0 as the activity-data handle when no activity data is given.
     */
    public static final native int f(long id, String activity, long activityId, int flags);
    
    /**
     * TasRaGetRiskAssessment passes the session handle, the string, the activity-data handle or 0,
     * the assessment pointer and object, and the trailing int unchanged.
     */
    public static final native int f(long id, String activity, long activityId, long token, TAS_RA_RISK_ASSESSMENT out, int flags);
    
    public static final native int f(long self, String key, long token, TAS_DRA_ITEM_INFO info);
    
    public static final native int f(long id, String key, String value);
    
    /**
     * The scalar-property buffer form, called twice by TasObGetScalarStringProperty in the same
     * way as the collection form.
     */
    public static final native int f(long id, String key, byte[] buffer, long[] len);
    
    public static final native int f(long id, String key, int[] value);
    
    /**
     * TasAtoGetCommunicationPayload passes the caller's array and a slot preloaded with the
     * caller's length.
     */
    public static final native int f(long id, byte[] buffer, long[] len);
    
    /**
     * TasDraGetRiskItemCount passes the array from its TAS_INT_REF.
     */
    public static final native int f(long self, int[] out);
    
    public static final native int f(String id);
    
    /**
     * TasGetDeviceKey passes either a null buffer or a buffer one byte longer than the incoming
     * length.
     */
    public static final native int f(byte[] buffer, long[] len);
    
    public static final native int f(long[] out);
    
    public static final native int f(long[] out, String key);
    
    public static final native int f(long[] out, String key, int index);
    
    public static final native String f(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native String f(long self, TAS_RA_RISK_ASSESSMENT info);
    
    public static final native void f(long id, TAS_DRA_ITEM_INFO info, int value);
    
    public static final native void f(long id, TAS_DRA_ITEM_INFO info, long value);
    
    public static final native void f(long id, TAS_DRA_ITEM_INFO info, String value);
    
    public static final native void f(long id, TAS_RA_RISK_ASSESSMENT info, int value);
    
    public static final native void f(long id, TAS_RA_RISK_ASSESSMENT info, String value);
    
    public static final native void f(long id, TAS_STATUS_INFO status_info, int flag);
    
    public static final native void f(long id, TAS_VERSION_INFO version_info, int flag);
    
    /**
     * Called by TasTempDeleteConfiguration.
     */
    public static final native int i();
    
    public static final native int i(long self);
    
    public static final native int i(long self, TAS_VERSION_INFO info);
    
    public static final native long i(int kind);
    
    public static final native long i(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native String i(long self, TAS_RA_RISK_ASSESSMENT info);
    
    public static final native void i(long self, TAS_DRA_ITEM_INFO info, int token);
    
    public static final native void i(long self, TAS_VERSION_INFO info, int kind);
    
    public static final native int j(long self, TAS_DRA_ITEM_INFO info);
    
    /**
     * TasGetCurrentVersion passes the version info as a pointer and as an object.
     */
    public static final native int j(long self, TAS_VERSION_INFO info);
    
    public static final native void j(long self);
    
    public static final native int m(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native int m(long self, TAS_VERSION_INFO info);
    
    public static final native long m(int kind);
    
    public static final native void m(long handle);
    
    public static final native void m(long self, TAS_VERSION_INFO info, int kind);
    
    public static final native void o(long self);
    
    /**
     * Called by TasStartBackgroundOps; the timed form below serves TasWaitForBackgroundOps.
     */
    public static final native int t();
    
    public static final native int t(int timeout_ms);
    
    public static final native int t(long self);
    
    public static final native int t(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native int t(long self, TAS_RA_RISK_ASSESSMENT info);
    
    public static final native int t(long self, TAS_STATUS_INFO info);
    
    public static final native int t(long self, TAS_VERSION_INFO info);
    
    public static final native int t(long id, String user_id);
    
    public static final native int t(long id, String key, String value);
    
    /**
     * TasDraGetDraString uses the same extra-byte buffer protocol as TasGetDeviceKey.
     */
    public static final native int t(long id, byte[] buffer, long[] len);
    
    public static final native int t(String user_id);
    
    /**
     * TasGetSecuredDeviceKey passes a buffer exactly the size of the slot, or null.
     */
    public static final native int t(byte[] buffer, long[] len);
    
    public static final native int t(long[] out);
    
    public static final native int t(long[] out, String key);
    
    public static final native void t(long self, TAS_DRA_ITEM_INFO info, int status);
    
    public static final native void t(long self, TAS_DRA_ITEM_INFO info, String text);
    
    public static final native void t(long self, TAS_RA_RISK_ASSESSMENT info, int status);
    
    public static final native void t(long self, TAS_RA_RISK_ASSESSMENT info, String text);
    
    public static final native void t(long self, TAS_STATUS_INFO info, int code);
    
    public static final native void t(long self, TAS_VERSION_INFO info, int code);
    
    /**
     * Called by TasTempCheckForUpdates.
     */
    public static final native int x();
    
    /**
     * TasRaDestroyActivityData passes the activity-data handle, or 0 for null.
     */
    public static final native int x(long self);
    
    /**
     * TasRaGetStatus passes the status info as a pointer and as an object.
     */
    public static final native int x(long self, TAS_STATUS_INFO info);
    
    public static final native int x(long self, TAS_VERSION_INFO info);
    
    public static final native long x(int kind);
    
    public static final native String x(long self, TAS_DRA_ITEM_INFO info);
    
    public static final native String x(long self, TAS_RA_RISK_ASSESSMENT info);
    
    public static final native void x(long id, TAS_DRA_ITEM_INFO info, int value);
    
    public static final native void x(long id, TAS_RA_RISK_ASSESSMENT info, String value);
    
    public static final native void x(long id, TAS_VERSION_INFO info, int value);
}
