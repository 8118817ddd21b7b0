/*
 * Declares a large set of static native methods on one class with no fields, so each call is a
 * direct JNI transition and the Java side holds no state. Nothing in the class loads a library, so
 * the implementing library must be loaded before any call, or the JVM throws UnsatisfiedLinkError.
 * Public methods can be called from other packages, while protected ones are reachable only from
 * package kmr and from subclasses. Arguments are plain primitives and arrays everywhere except in
 * cdx and jdc, which also take Class, String or Object references.
 */
package kmr;

// Entry points implemented in a native library.
public class ybl {
    /**
     * Returns nothing, so any output has to come from native side effects, such as writes into the
     * passed array; JNI lets native code change an array's contents in place, and the caller sees
     * those changes after the call returns.
     */
    protected static native void aeh(long longValue1, long longValue2, int intValue1, byte[] buffer, int intValue2,
            int intValue3);

    protected static native void ali(boolean flag1, long longValue1, long longValue2, boolean flag2, long longValue3,
            byte[] buffer);

    protected static native byte[] auz(byte[] buffer1, long longValue, byte[] buffer2, boolean flag1, boolean flag2,
            byte[] buffer3);

    protected static native int awn(byte[] buffer1, int intValue1, int intValue2, int intValue3, long longValue,
            byte[] buffer2, boolean flag, byte[] buffer3);

    /**
     * Takes one array and returns an array; whether the result is a new array or the one passed in
     * is decided entirely by the native code.
     */
    protected static native byte[] axg(byte[] buffer);

    protected static native void bmn(long longValue1, int intValue1, boolean flag1, long longValue2, byte[] buffer,
            boolean flag2, int intValue2, boolean flag3, boolean flag4);

    /**
     * Takes a single int and returns a long; any checks on the range of the int happen on the
     * native side, since the Java declaration imposes none.
     */
    protected static native long bsw(int intValue);

    protected static native void bye(long longValue1, byte[] buffer1, boolean flag1, int intValue1, int intValue2,
            long longValue2, int intValue3, long longValue3, byte[] buffer2, boolean flag2);

    protected static native byte[] cak(boolean flag1, boolean flag2, boolean flag3, long longValue, byte[] buffer,
            boolean flag4);

    protected static native void cam(boolean flag, int intValue1, long longValue1, int intValue2, int intValue3,
            long longValue2, int intValue4, byte[] buffer);

    protected static native byte[] cbj(long longValue1, byte[] buffer1, byte[] buffer2, boolean flag, int intValue,
            long longValue2, byte[] buffer3);

    /**
     * Takes only a boolean, so the returned long can vary only with that flag and with native-side
     * state.
     */
    protected static native long cbv(boolean flag);

    protected static native byte[] ccu(int intValue1, byte[] buffer1, long longValue1, boolean flag, int intValue2,
            long longValue2, byte[] buffer2, byte[] buffer3, long longValue3, int intValue3);

    /**
     * Receives twelve Class objects along with primitives and two byte arrays, twenty parameters
     * in all. Because it is public, any package can call it, and the Class arguments let the
     * native code look up fields and methods of those types through JNI.
     */
    public static native void cdx(Class type1, Class type2, Class type3, Class type4, Class type5, Class type6,
            Class type7, Class type8, Class type9, Class type10, Class type11, Class type12, boolean flag1,
            long longValue1, int intValue, byte[] buffer1, long longValue2, byte[] buffer2, boolean flag2,
            long longValue3);

    /**
     * Takes no input, so the returned array comes only from native-side state.
     */
    protected static native byte[] cxc();

    protected static native int dco(long longValue, byte[] buffer1, byte[] buffer2, int intValue1, int intValue2,
            boolean flag1, int intValue3, boolean flag2);

    protected static native void dew(byte[] buffer, boolean flag, int intValue);

    protected static native boolean dhk(boolean flag1, boolean flag2, boolean flag3, int intValue1, int intValue2,
            boolean flag4, boolean flag5, boolean flag6, int intValue3, byte[] buffer);

    /**
     * Takes no arguments, so its int result reflects only state held by the native side.
     */
    protected static native int eph();

    protected static native void fem(int intValue, long longValue1, long longValue2, long longValue3, long longValue4,
            boolean flag1, boolean flag2, boolean flag3, long longValue5);

    protected static native long fmb(byte[] buffer1, long longValue1, boolean flag1, boolean flag2, boolean flag3,
            int intValue1, boolean flag4, int intValue2, byte[] buffer2, long longValue2);

    protected static native void frq(int intValue);

    protected static native byte[] fuw(long longValue1, byte[] buffer1, boolean flag, byte[] buffer2, long longValue2,
            int intValue, long longValue3);

    protected static native boolean fzr(byte[] buffer, int intValue1, int intValue2);

    protected static native int gsq(int intValue1, byte[] buffer1, long longValue1, int intValue2, long longValue2,
            boolean flag, byte[] buffer2, long longValue3, long longValue4, byte[] buffer3);

    protected static native byte[] hiy(boolean flag, long longValue, int intValue);

    protected static native int iap(boolean flag, int intValue1, int intValue2, byte[] buffer);

    protected static native boolean ihp(int intValue1, int intValue2, boolean flag, long longValue);

    /**
     * Takes a String and two untyped Object references along with primitives and arrays. JNI hands
     * the String over as a jstring and the objects as plain references, so the native side has to
     * determine their actual types itself.
     */
    public static native long jdc(String text, Object object1, int intValue1, Object object2, long longValue,
            byte[] buffer1, int intValue2, byte[] buffer2, byte[] buffer3, boolean flag, int intValue3, int intValue4,
            int intValue5);

    protected static native long jic(long longValue, boolean flag1, boolean flag2);

    public static native byte[] jqp(long longValue1, byte[] buffer1, byte[] buffer2, boolean flag1, long longValue2,
            byte[] buffer3, boolean flag2, int intValue1, int intValue2, boolean flag3);

    protected static native int juw(long longValue1, boolean flag1, boolean flag2, boolean flag3, boolean flag4,
            long longValue2, long longValue3, long longValue4, long longValue5, int intValue);

    /**
     * Like eph, takes no arguments and returns an int that depends only on native-side state.
     */
    protected static native int jxx();

    protected static native int kcw(boolean flag1, boolean flag2, boolean flag3, int intValue1, int intValue2);

    /**
     * Takes no arguments and returns nothing, so it can act only through side effects in native
     * code.
     */
    protected static native void kmk();

    public static native void kqt(long longValue1, boolean flag1, int intValue1, byte[] buffer1, int intValue2,
            int intValue3, int intValue4, long longValue2, boolean flag2, byte[] buffer2, boolean flag3);

    /**
     * The only method here that returns long[]. Java long maps to the 64-bit jlong, so every
     * element passes between native code and Java without truncation.
     */
    public static native long[] kxz(long longValue, boolean flag1, boolean flag2);

    public static native long lgx(long longValue1, byte[] buffer1, byte[] buffer2, long longValue2, byte[] buffer3,
            boolean flag1, byte[] buffer4, byte[] buffer5, long longValue3, boolean flag2, byte[] buffer6);

    protected static native void lhe(byte[] buffer1, int intValue, byte[] buffer2, boolean flag, long longValue);

    protected static native void mhs(boolean flag, int intValue);

    protected static native long mud(long longValue1, boolean flag1, byte[] buffer, int intValue, boolean flag2,
            long longValue2, long longValue3);

    /**
     * Same shape as kmk, with no arguments and no result.
     */
    protected static native void mws();

    /**
     * Returns a byte array that can depend only on the boolean flag and on native-side state.
     */
    protected static native byte[] nbf(boolean flag);

    protected static native void nll(byte[] buffer1, int intValue1, int intValue2, byte[] buffer2, boolean flag,
            byte[] buffer3, int intValue3, int intValue4, long longValue, int intValue5);

    public static native void nnd(long longValue1, int intValue1, int intValue2, boolean flag1, long longValue2,
            long longValue3, byte[] buffer, long longValue4, boolean flag2);

    /**
     * Public, takes a single long and returns nothing, so its whole effect happens on the native
     * side.
     */
    public static native void obi(long longValue);

    public static native byte[] omy(long longValue1, byte[] buffer1, int intValue1, int intValue2, long longValue2,
            byte[] buffer2);

    protected static native long oyn(int intValue1, int intValue2, byte[] buffer1, byte[] buffer2);

    public static native byte[] peh(long longValue1, long longValue2, long longValue3, byte[] buffer1, byte[] buffer2,
            byte[] buffer3, int intValue, byte[] buffer4, long longValue4);

    protected static native boolean pko(long longValue1, long longValue2, long longValue3, long longValue4,
            int intValue1, int intValue2, int intValue3, long longValue5, int intValue4, boolean flag);

    /**
     * Takes no input; the returned array depends only on native-side state.
     */
    protected static native byte[] pmx();

    protected static native boolean pnf(boolean flag1, boolean flag2, long longValue1, long longValue2, int intValue);

    /**
     * Another method with no arguments and no result, acting only through native side effects.
     */
    protected static native void ppx();

    protected static native boolean prv(boolean flag, long longValue, byte[] buffer);

    public static native int qgz(long longValue1, byte[] buffer1, boolean flag1, int intValue1, int intValue2,
            long longValue2, boolean flag2, int intValue3, long longValue3, byte[] buffer2, byte[] buffer3);

    protected static native long qkd(boolean flag1, long longValue1, boolean flag2, long longValue2, byte[] buffer);

    protected static native long qkt(byte[] buffer, boolean flag);

    protected static native int sxq(int intValue, long longValue1, boolean flag, long longValue2, byte[] buffer,
            long longValue3, long longValue4);

    protected static native byte[] tdp(int intValue1, boolean flag1, int intValue2, long longValue1, boolean flag2,
            long longValue2, long longValue3, int intValue3, int intValue4);

    public static native byte[] toj(long longValue1, long longValue2, int intValue1, boolean flag, long longValue3,
            byte[] buffer1, byte[] buffer2, long longValue4, int intValue2, long longValue5, byte[] buffer3);

    protected static native byte[] trg(boolean flag1, boolean flag2, long longValue);

    protected static native long ttq(byte[] buffer1, long longValue1, long longValue2, boolean flag1, byte[] buffer2,
            int intValue1, int intValue2, boolean flag2, boolean flag3, boolean flag4);

    protected static native long tuv(byte[] buffer1, byte[] buffer2, long longValue1, long longValue2, long longValue3,
            boolean flag1, boolean flag2, byte[] buffer3, boolean flag3, boolean flag4);

    protected static native void ugm(int intValue1, int intValue2, int intValue3, int intValue4, byte[] buffer,
            long longValue, boolean flag1, boolean flag2, boolean flag3);

    protected static native int umc(byte[] buffer1, boolean flag, int intValue1, int intValue2, long longValue,
            byte[] buffer2);

    protected static native boolean unh(byte[] buffer1, long longValue, boolean flag1, int intValue1, boolean flag2,
            int intValue2, byte[] buffer2, int intValue3, boolean flag3, byte[] buffer3);

    protected static native boolean uta(boolean flag1, boolean flag2, int intValue1, long longValue1, long longValue2,
            long longValue3, long longValue4, byte[] buffer, int intValue2, long longValue5);

    protected static native long utz(int intValue1, byte[] buffer, int intValue2, boolean flag1, int intValue3,
            int intValue4, int intValue5, boolean flag2);

    protected static native byte[] vll(long longValue, int intValue1, int intValue2);

    protected static native boolean whn(byte[] buffer1, byte[] buffer2, byte[] buffer3, boolean flag, int intValue,
            long longValue, byte[] buffer4);

    /**
     * Also takes no arguments and returns nothing.
     */
    protected static native void xaj();

    protected static native boolean xcc(byte[] buffer1, byte[] buffer2, byte[] buffer3, byte[] buffer4,
            long longValue, int intValue1, boolean flag1, int intValue2, boolean flag2);

    protected static native long ydh(boolean flag, int intValue1, int intValue2, int intValue3, int intValue4);

    protected static native int yiy(byte[] buffer1, int intValue1, boolean flag1, int intValue2, long longValue,
            byte[] buffer2, boolean flag2);

    protected static native long ypc(long longValue, boolean flag, int intValue);

    /**
     * Takes thirteen parameters, five of them byte arrays, and returns a byte array. Because it is
     * public, any package can call it; JNI passes each array by reference, so the native code can
     * also write into the arrays the caller passed in.
     */
    public static native byte[] yzm(long longValue1, long longValue2, byte[] buffer1, long longValue3, byte[] buffer2,
            int intValue1, int intValue2, byte[] buffer3, byte[] buffer4, int intValue3, boolean flag1,
            byte[] buffer5, boolean flag2);
}
