/*
 * Declares static native methods on a class with no state, all of them protected, so only code in
 * package kqk or a subclass of wpe can call them. The class loads no library itself, so the
 * implementing library must be loaded before the first call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package kqk;

// Entry points implemented in a native library.
public class wpe {
    /**
     * Takes a single int and returns nothing, so any effect stays on the native side.
     */
    protected static native void dbf(int intValue);

    protected static native boolean gfi(int intValue);

    protected static native long gju(boolean flag1, boolean flag2);

    protected static native byte[] jgi(int intValue, byte[] buffer1, byte[] buffer2, boolean flag, long longValue);

    protected static native void nvg(long longValue);

    protected static native int owg(boolean flag1, byte[] buffer1, byte[] buffer2, long longValue, byte[] buffer3,
            int intValue, boolean flag2);

    protected static native void prr(byte[] buffer1, byte[] buffer2, byte[] buffer3, byte[] buffer4, long longValue,
            int intValue, byte[] buffer5, boolean flag);

    protected static native int qkn(int intValue, byte[] buffer1, byte[] buffer2, byte[] buffer3);

    protected static native int rip(int intValue1, int intValue2, int intValue3, boolean flag1, long longValue1,
            int intValue4, int intValue5, boolean flag2, long longValue2, long longValue3);

    protected static native byte[] tos(int intValue1, boolean flag, int intValue2);

    protected static native int ufo(long longValue, byte[] buffer1, boolean flag1, int intValue, boolean flag2,
            byte[] buffer2, boolean flag3, boolean flag4, boolean flag5);

    protected static native int vic(int intValue1, int intValue2, boolean flag);

    protected static native long vkw(boolean flag1, long longValue, boolean flag2, int intValue);

    protected static native int wge(int intValue);

    /**
     * Takes no input, so the returned array depends only on native-side state.
     */
    protected static native byte[] wqu();

    /**
     * The only method in this class that receives a Class reference, which lets the native side
     * look up that type's members through JNI.
     */
    protected static native void zsq(Class type, int intValue1, byte[] buffer1, byte[] buffer2, int intValue2,
            long longValue1, byte[] buffer3, int intValue3, byte[] buffer4, byte[] buffer5, long longValue2);
}
