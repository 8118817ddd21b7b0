/*
 * Declares JNI entry points whose bodies live in native code. Every member is a protected static
 * native method, so only classes in this package or subclasses can call them, and each call passes
 * its arguments directly to the native library. The class keeps no Java state and has no static
 * initializer, so the native library must be loaded and its symbols bound before the first call;
 * otherwise the JVM throws UnsatisfiedLinkError.
 */
package app.nativebridge;

public class NativeBridge {

    /**
     * Byte array arguments reach native code as references, so the native side can read them and
     * may write into them; callers should not assume an array is unchanged after any of these
     * calls.
     */
    protected static native void adk(boolean resetFlag, long sessionHandle, int mode, int level, byte[] keyA,
            byte[] keyB, byte[] keyC, boolean strict, byte[] seed);

    /**
     * Takes no arguments, so its result depends only on state held on the native side.
     */
    protected static native int bhm();

    protected static native int cbw(int code);

    protected static native long eol(byte[] data, int size, long timeout, boolean verbose, byte[] nonce,
            byte[] salt, boolean retry, byte[] extra);

    protected static native int ern(long handle, boolean forced, boolean cached, int width, int height,
            int depth, long stamp, int flags);

    protected static native void euc(int channel, boolean enabled, long limit, boolean secure,
            boolean async, byte[] payload, int offset, boolean locked, boolean debug);

    protected static native boolean exx(byte[] first, byte[] second);

    protected static native boolean jol(long recordId, long parentId, byte[] blob, boolean active, int index,
            long start, long end, boolean partial, byte[] tag, long total, int count);

    protected static native int kgj(long handle, boolean flag, byte[] buffer, int length, byte[] key,
            long offset, long span, byte[] token, int limit, int step);

    protected static native void krc(byte[] buffer, boolean force, int slot, byte[] meta, long size,
            byte[] header, boolean done, byte[] footer, boolean last);

    protected static native boolean kvq(boolean wait);

    protected static native long kza(long handle, int factor);

    protected static native boolean maj(boolean value);

    protected static native int mrn(byte[] data, boolean sorted, long key);

    /**
     * The returned array is created by native code and may be null if the native side returns
     * null.
     */
    protected static native byte[] ocl(long handle, int kind, int rank, int size, int mode, boolean compact,
            byte[] source);

    protected static native boolean opz(long handle, boolean update, boolean commit, byte[] key, byte[] value);

    protected static native byte[] osx(long handle, boolean reverse, boolean strict, byte[] source, int offset,
            int length, boolean check);

    protected static native boolean puo(int rule, boolean enabled, long handle, byte[] data, boolean flush,
            int level, byte[] extra);

    protected static native int scp(int from, int to);

    protected static native void tkh();

    protected static native int tno();

    protected static native long uer(long first, int mode, long second, int count, byte[] data, long a,
            long b, long c, boolean flag);

    protected static native void uva(int slot, boolean append, byte[] entry);

    protected static native boolean vxp(boolean ok, int level);

    /**
     * A Java byte is signed (-128 to 127), so callers reading the result as an unsigned value must
     * mask it, for example 0xF0 comes back as -16 and (b & 0xFF) gives 240.
     */
    protected static native byte wep(long handle, long id, byte[] data);

    protected static native boolean wgr(boolean strict, byte[] input, boolean enforce, int size, long stamp,
            int mode, boolean safe, int code, int extra);

    protected static native byte[] wje(int size, long handle, byte[] source, int start, int end);

    protected static native void wqi(boolean enabled, int mode);

    protected static native byte xhk(long handle, boolean reverse, int index, boolean flag, long key, int count,
            long a, long b, byte[] data);

    protected static native int xms(boolean first, byte[] data, int offset, long key);

    protected static native boolean xnw();

    protected static native boolean ymd(byte[] data, int index, boolean strict, long key, int count, byte[] extra,
            boolean flag, int mode, byte[] payload);
}
