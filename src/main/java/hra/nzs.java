/*
 * Declares static native methods on a class with no fields, so every call goes straight through
 * JNI to library code and the Java side keeps no state between calls. The class has no static
 * initializer, so the library that implements these methods has to be loaded before the first
 * call; otherwise the JVM throws UnsatisfiedLinkError. Protected members are reachable only from
 * package hra and from subclasses, while the public ones can be called from any package.
 */
package hra;

import android.content.Context;

// Entry points implemented in a native library.
public class nzs {
    protected static native boolean cgn(byte[] buffer1, int intValue1, byte[] buffer2, int intValue2, boolean flag);

    protected static native boolean djq(boolean flag1, boolean flag2, byte[] buffer1, byte[] buffer2, boolean flag3,
            int intValue);

    protected static native void jdr(byte[] buffer, long longValue);

    /**
     * Takes no arguments and returns nothing, so its only effect is whatever the native code
     * changes on its own side.
     */
    protected static native void jlv();

    protected static native long kcd(boolean flag1, int intValue, byte[] buffer, boolean flag2);

    /**
     * Takes no input, so the returned array can depend only on state held by the native side.
     */
    protected static native byte[] knk();

    public static native void lfn(long longValue1, long longValue2, boolean flag);

    protected static native boolean lkj(long longValue, boolean flag);

    protected static native byte[] lup(byte[] buffer1, int intValue1, byte[] buffer2, int intValue2, boolean flag1,
            byte[] buffer3, byte[] buffer4, boolean flag2, int intValue3, byte[] buffer5);

    public static native boolean mch(byte[] buffer1, byte[] buffer2, int intValue);

    public static native byte[] pny(long longValue);

    protected static native void qyq(int intValue, boolean flag1, boolean flag2, long longValue, byte[] buffer);

    protected static native int rwe(byte[] buffer, long longValue, int intValue);

    protected static native int sxc(long longValue1, long longValue2, boolean flag1, boolean flag2);

    protected static native byte[] uab(byte[] buffer, boolean flag1, int intValue, boolean flag2, long longValue1,
            long longValue2);

    protected static native void uqd(byte[] buffer1, byte[] buffer2, long longValue1, long longValue2, int intValue1,
            boolean flag, byte[] buffer3, int intValue2);

    /**
     * The only method in this class that receives an Android Context, so the native code gets a
     * live reference it can call back into through JNI while the call lasts.
     */
    public static native boolean vmh(Context context, long longValue, byte[] buffer, int intValue);

    protected static native long vuc(boolean flag1, int intValue, boolean flag2, long longValue1, long longValue2,
            boolean flag3);

    protected static native long wrb(long longValue, byte[] buffer1, byte[] buffer2);

    protected static native byte[] yiz(byte[] buffer, long longValue, boolean flag, int intValue);

    protected static native void zog(byte[] buffer);

    protected static native byte[] zsc(int intValue, boolean flag1, byte[] buffer1, boolean flag2, long longValue1,
            long longValue2, byte[] buffer2, boolean flag3, long longValue3, boolean flag4);
}
