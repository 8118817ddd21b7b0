/*
 * Declares static native methods whose bodies come from a loaded native library; the Java code
 * only fixes their signatures. Most take a long first argument together with a Property or a
 * NativeObject, and several of the one-letter names are overloaded by parameter list.
 */
package com.talratia.tas;

public class TasNative {
    public static final native String d(long j, Property property);

    /**
     * Each overload links to native code by its name plus its exact parameter types, so changing a
     * parameter list here needs a matching native change, or the call fails with
     * UnsatisfiedLinkError.
     */
    public static final native int f(long j, Property property, int i, NativeObject[] nativeObjectArr, int i2, String str, int i3);

    public static final native int f(long j, NativeObject nativeObject);

    public static final native long f();

    public static final native String f(long j, Property property);

    public static final native void f(long j);

    public static final native void f(long j, Property property, int i);

    public static final native void f(long j, Property property, String str);

    public static final native void f(long j, NativeObject nativeObject, int i);

    public static final native void f(long j, NativeObject nativeObject, long j2);

    public static final native int i(long j, Property property);

    public static final native void i(long j, Property property, String str);

    public static final native long t();

    public static final native long t(long j, NativeObject nativeObject);

    public static final native String t(long j, Property property);

    public static final native void t(long j);

    public static final native void t(long j, Property property, String str);

    public static final native String x(long j, Property property);

    public static final native void x(long j, Property property, String str);
}
