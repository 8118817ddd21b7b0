package com.talratia.tas;

/**
 * Native accessors of TAS_STATUS_INFO, bound by JNI to class, name and parameter types.
 */
public class StatusNative {
    public static final native long createStatusHandleNative(int kind);

    public static final native void releaseStatusHandle(long handle);

    public static final native int getStatusNative(long self, TAS_STATUS_INFO info);

    public static final native int getStatusCodeNative(long self, TAS_STATUS_INFO info);

    public static final native void setStatusInt(long self, TAS_STATUS_INFO info, int value);

    public static final native void setStatusValue(long self, TAS_STATUS_INFO info, int value);
}
