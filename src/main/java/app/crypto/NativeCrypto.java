/*
 * Declares a set of static native methods whose bodies live in a JNI library, so the Java side
 * holds no logic or state of its own and every call passes straight into native code. Arguments
 * are only primitives, byte arrays, strings, dates and Class objects. Results come back as
 * primitives, byte arrays, key pairs, certificate arrays or nothing. The class contains no static
 * initializer or loading call, so the library must already be loaded in the JVM before the first
 * call; otherwise each call throws UnsatisfiedLinkError.
 */
package app.crypto;

import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.BlackAndWhiteKeyAttestationException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;

/**
 * Entry points implemented by the native library.
 */
public class NativeCrypto {

    /**
     * Protected, so only code in package app.crypto or a subclass can call it; the public
     * declarations further down are the ones open to other packages. Each name binds by the JNI
     * short-name rule, so this one resolves to the symbol Java_app_crypto_NativeCrypto_woz.
     * Renaming the method, the class or the package breaks that link unless the native side
     * registers methods explicitly.
     */
    protected static native int woz(boolean flag1, long value1, byte[] data1,
            long value2, byte[] data2, boolean flag2, boolean flag3);

    /**
     * A byte[] return can be null as far as the signature goes, so callers should not dereference
     * the result without a check.
     */
    protected static native byte[] nih();

    protected static native byte[] duh(long value, byte[] data1, boolean flag1,
            boolean flag2, byte[] data2);

    /**
     * With a void return, the only way a failure can reach Java is as an exception thrown from
     * native code. Since none is declared, the compiler never forces callers to handle one.
     */
    protected static native void ngh(long value);

    protected static native long xre(long value, boolean flag1, boolean flag2);

    protected static native int tmu(byte[] data, int number, boolean flag);

    /**
     * Public and returns a java.security.KeyPair. The Date is passed as a reference to a mutable
     * object, so a caller should not change it from another thread while the call is running.
     */
    public static native KeyPair ynq(String name, Date date, int number1,
            int number2, boolean flag1, boolean flag2);

    protected static native boolean dwk(int number1, byte[] data1, byte[] data2,
            int number2, int number3, boolean flag, int number4, byte[] data3);

    protected static native long qdu(long value1, long value2, int number1,
            long value3, byte[] data1, byte[] data2, int number2);

    protected static native long yxx(long value);

    protected static native boolean bbc();

    protected static native void njy(boolean flag1, boolean flag2, int number1,
            int number2, byte[] data1, byte[] data2, int number3, byte[] data3);

    /**
     * Java byte is signed, so a code above 127 has to be passed as its two's-complement negative
     * value; for example, 0x80 arrives as -128 and 0xFF as -1.
     */
    protected static native long hrj(byte code, byte[] data1, boolean flag1,
            byte[] data2, boolean flag2, long value1, long value2, int number,
            boolean flag3, boolean flag4, byte[] data3);

    protected static native long wmo(boolean flag1, boolean flag2, int number,
            byte[] data1, boolean flag3, boolean flag4, byte[] data2,
            boolean flag5, long value);

    /**
     * The int argument has no range check on the Java side, so a negative value compiles and is
     * passed through unchanged.
     */
    public static native byte[] uvk(int number);

    protected static native long gnt(boolean flag, int number, long value1,
            byte[] data, long value2);

    protected static native long yia(long value1, boolean flag1, byte[] data1,
            int number, byte[] data2, byte[] data3, long value2, boolean flag2);

    protected static native byte[] pqo(byte[] data1, byte[] data2, int number);

    protected static native byte[] qsg(int number);

    protected static native long jah(long value1, byte[] data1, byte[] data2,
            long value2, int number1, long value3, int number2, int number3);

    protected static native byte[] hjt(boolean flag1, byte[] data1,
            boolean flag2, long value1, byte[] data2, long value2,
            byte[] data3, long value3, long value4);

    protected static native void pal(boolean flag, long value, byte[] data,
            int number);

    protected static native byte[] sqp(long value, boolean flag, int number1,
            byte[] data, int number2, int number3);

    protected static native void zdk(byte[] data, long value1, int number1,
            long value2, int number2, boolean flag, long value3, int number3,
            int number4, long value4);

    protected static native byte[] cqd(int number, long value);

    protected static native int zyl(int number);

    protected static native int vvz(byte[] data1, int number, long value1,
            long value2, byte[] data2);

    protected static native boolean rlv(byte[] data1, int number1,
            boolean flag1, boolean flag2, boolean flag3, byte[] data2,
            boolean flag4, byte[] data3, int number2);

    protected static native void zsm(int number1, int number2, int number3,
            boolean flag1, int number4, byte[] data1, boolean flag2,
            int number5, byte[] data2);

    /**
     * Arrays cross JNI by reference, so native code is able to write into a passed array. A caller
     * that reuses an input array after the call should not assume its contents are unchanged.
     */
    public static native byte[] xkk(byte code, byte[] data, int number1,
            int number2);

    public static native byte[] rje(byte code, byte[] data1, long value1,
            byte[] data2, int number1, byte[] data3, int number2, boolean flag,
            long value2, long value3, byte[] data4);

    /**
     * None of these methods is synchronized, so calls from several threads reach native code at
     * the same moment with no Java-side lock; any serialization has to come from the native side.
     */
    public static native long dyv(byte code, int number, long value,
            boolean flag, byte[] data1, byte[] data2);

    protected static native byte[] mhu(byte[] data);

    protected static native byte[] crx(long value, int number, boolean flag1,
            boolean flag2);

    protected static native byte[] nfi(long value1, int number1, long value2,
            boolean flag, int number2, long value3, int number3, long value4,
            int number4, long value5);

    protected static native boolean ahh(byte[] data1, long value1, int number1,
            byte[] data2, int number2, long value2, int number3, boolean flag1,
            boolean flag2, byte[] data3);

    protected static native boolean qup(boolean flag1, long value, int number1,
            int number2, boolean flag2);

    protected static native byte[] cgy(byte[] data, boolean flag1,
            boolean flag2);

    protected static native byte[] jhs(boolean flag1, boolean flag2,
            long value);

    protected static native byte[] iqu(boolean flag1, byte[] data1,
            byte[] data2, boolean flag2, byte[] data3, long value1,
            long value2);

    protected static native int zxf(byte[] data1, byte[] data2, int number,
            boolean flag);

    protected static native byte[] zem(byte[] data);

    public static native long edr(byte code1, long value1, byte code2,
            boolean flag1, long value2, byte[] data, int number, long value3,
            boolean flag2);

    protected static native byte[] djf(int number, boolean flag1,
            boolean flag2, long value);

    protected static native byte[] izb(byte[] data, boolean flag);

    protected static native void afm(boolean flag, byte[] data1, byte[] data2,
            int number, byte[] data3, byte[] data4);

    protected static native byte[] rmd(int number, boolean flag, long value);

    protected static native void ozs();

    /**
     * Takes ten raw Class arguments. Because the type is raw, the compiler checks neither what
     * each Class represents nor their order, so swapping two of them still compiles but hands the
     * native side different classes.
     */
    public static native void ozz(Class type1, Class type2, Class type3,
            Class type4, Class type5, Class type6, Class type7, Class type8,
            Class type9, Class type10, byte[] data1, byte[] data2,
            boolean flag);

    protected static native boolean jdo(int number1, byte[] data, int number2,
            int number3);

    protected static native byte[] ild(int number1, boolean flag1, int number2,
            long value, boolean flag2, boolean flag3);

    protected static native boolean kxq(long value1, boolean flag, byte[] data1,
            byte[] data2, long value2, int number1, int number2);

    /**
     * Takes no argument, so its boolean result can only depend on state reachable from native
     * code.
     */
    protected static native boolean mbk();

    protected static native void jyt(boolean flag1, boolean flag2, long value,
            boolean flag3, byte[] data1, byte[] data2, int number1,
            int number2, boolean flag4);

    protected static native byte[] wik(byte[] data1, boolean flag1,
            byte[] data2, long value1, boolean flag2, boolean flag3,
            long value2, int number, long value3);

    protected static native boolean feg(byte[] data1, int number1,
            boolean flag1, boolean flag2, byte[] data2, int number2,
            long value1, boolean flag3, long value2);

    protected static native int fma(long value1, long value2, long value3,
            byte[] data, boolean flag, long value4, long value5);

    public static native long dgr(byte code, long value1, boolean flag,
            byte[] data1, long value2, byte[] data2);

    public static native long qjn(byte code1, long value, boolean flag,
            byte code2, byte[] data);

    protected static native int lrq(int number1, int number2, boolean flag1,
            byte[] data, long value1, long value2, long value3, long value4,
            boolean flag2);

    protected static native void mzd(byte[] data, boolean flag1, boolean flag2,
            int number);

    protected static native byte[] wck(int number, long value1, long value2,
            byte[] data);

    protected static native byte[] nuf(byte[] data, boolean flag);

    public static native long pbg(byte code, long value, boolean flag,
            byte[] data1, byte[] data2);

    protected static native long yli(long value);

    protected static native int gzc(boolean flag1, int number, boolean flag2,
            byte[] data1, boolean flag3, byte[] data2, long value);

    public static native boolean iyh(byte code, long value1, byte[] data1,
            byte[] data2, int number1, long value2, int number2, int number3,
            byte[] data3, long value3, long value4, boolean flag1,
            boolean flag2, byte[] data4);

    public static native byte[] cng(byte code1, byte[] data1, long value1,
            byte code2, long value2, long value3, boolean flag1, boolean flag2,
            byte[] data2, long value4, boolean flag3, long value5);

    protected static native byte[] azm(int number1, byte[] data1,
            boolean flag1, int number2, int number3, byte[] data2,
            byte[] data3, int number4, int number5, boolean flag2);

    protected static native long uci(boolean flag, int number, byte[] data);

    /**
     * Has fourteen positional parameters, with runs of the same type such as data1 and data2, or
     * value5 and value6. The compiler cannot catch two of these being swapped, so a caller has to
     * follow the declared order exactly.
     */
    public static native long vdn(byte code1, long value1, byte code2,
            int number1, boolean flag1, long value2, byte[] data1,
            byte[] data2, long value3, int number2, long value4,
            boolean flag2, long value5, long value6);

    public static native byte[] umt(byte code, long value, byte[] data,
            boolean flag1, boolean flag2);

    protected static native long xtj(boolean flag, long value, int number1,
            byte[] data, int number2);

    protected static native int wzt(boolean flag1, boolean flag2, int number1,
            boolean flag3, byte[] data1, int number2, byte[] data2,
            boolean flag4, int number3, int number4);

    public static native long ngk(byte code1, byte[] data1, long value1,
            byte code2, byte[] data2, long value2, long value3, byte[] data3,
            long value4, byte[] data4);

    public static native byte[] ixp(byte code, long value1, boolean flag1,
            boolean flag2, boolean flag3, long value2, boolean flag4,
            long value3, byte[] data, int number);

    public static native byte[] bqa(byte code, byte[] data1, long value,
            byte[] data2, int number);

    protected static native int lvz();

    protected static native int gyq(long value1, byte[] data1, byte[] data2,
            long value2);

    /**
     * Two adjacent booleans with no return value; a call that passes them in reverse order
     * compiles silently.
     */
    protected static native void blx(boolean flag1, boolean flag2);

    protected static native byte[] fci(long value);

    protected static native void pjf(int number1, int number2);

    /**
     * The String is passed as a Java object reference, and the native side reads its characters
     * through JNI. A null name is not blocked by the signature.
     */
    public static native KeyPair oop(String name, long value);

    protected static native boolean pvu();

    protected static native long jhw(byte[] data1, boolean flag1,
            byte[] data2, boolean flag2, long value, byte[] data3);

    /**
     * Public and void, so any caller outside the package can invoke it. Its only observable
     * effects are native-side ones or a thrown exception.
     */
    public static native void ljl(long value1, long value2);

    /**
     * The declared checked exceptions make Java callers catch or rethrow them at compile time.
     * IllegalStateException is unchecked, so listing it imposes no handling duty. Native code can
     * also throw exception types that are not declared here.
     */
    public static native KeyPair ibc(String name, byte[] data1, byte code,
            Date date, long value1, int number1, int number2, boolean flag,
            byte[] data2, long value2, long value3)
            throws NoSuchProviderException, NoSuchAlgorithmException,
            InvalidAlgorithmParameterException, IllegalStateException,
            BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException;

    /**
     * Returns an array whose length the signature does not fix, so callers should handle an empty
     * or null array. The checked exceptions in the throws clause must be caught or propagated by
     * every caller.
     */
    public static native Certificate[] sti(String name, int number1,
            byte[] data, int number2, boolean flag, long value)
            throws KeyStoreException, IllegalArgumentException, IOException,
            NoSuchAlgorithmException, CertificateException, BlackAndWhiteKeyAttestationException;

    protected static native long aeu(boolean flag1, int number1, boolean flag2,
            byte[] data1, long value, byte[] data2, byte[] data3, int number2);

    protected static native byte[] atg(int number1, byte[] data, int number2);

    protected static native int blv(int number1, byte[] data, boolean flag1,
            boolean flag2, int number2, boolean flag3, boolean flag4);

    protected static native void bur(byte[] data1, int number1, long value,
            byte[] data2, byte[] data3, int number2);

    /**
     * Thirteen positional parameters end in two adjacent ints, number4 and number5, followed by a
     * byte array. Passing those ints in the wrong order compiles without warning.
     */
    public static native long bwv(byte code, int number1, long value1,
            boolean flag1, long value2, int number2, byte[] data1, long value3,
            int number3, boolean flag2, int number4, int number5,
            byte[] data2);

    protected static native int cbu(int number1, byte[] data, long value,
            int number2, boolean flag1, boolean flag2, int number3);

    protected static native long cuh(byte[] data, int number, boolean flag1,
            long value1, boolean flag2, boolean flag3, long value2);

    protected static native long dtd(byte[] data1, boolean flag, int number,
            long value, byte[] data2, byte[] data3);

    protected static native boolean ebd(long value1, long value2, long value3,
            int number1, boolean flag, byte[] data1, byte[] data2,
            int number2);

    protected static native int frh(byte[] data1, byte[] data2, int number1,
            int number2, boolean flag1, boolean flag2, byte[] data3,
            long value);

    protected static native int gsy(int number, boolean flag1, long value1,
            long value2, boolean flag2, boolean flag3, long value3);

    protected static native long gxq(long value, int number1, int number2,
            int number3, int number4);

    public static native void igc(long value1, int number1, boolean flag1,
            long value2, byte[] data, int number2, int number3, boolean flag2,
            long value3);

    protected static native void laj(byte[] data1, byte[] data2,
            boolean flag1, boolean flag2);

    protected static native long mkn(byte[] data1, long value, byte[] data2);

    protected static native byte[] mnn(byte[] data1, boolean flag1,
            long value1, byte[] data2, byte[] data3, boolean flag2, int number,
            long value2, long value3, byte[] data4);

    /**
     * No name in this class is overloaded, which lets JNI use short symbol names. Adding a second
     * method with an existing name would require the native side to export the long,
     * signature-mangled form instead.
     */
    protected static native void nlh(boolean flag1, int number1, boolean flag2,
            int number2);

    protected static native long pif(int number1, byte[] data, int number2,
            int number3);

    protected static native byte[] pjp(long value, int number, byte[] data);

    protected static native int poa(byte[] data1, boolean flag1, boolean flag2,
            byte[] data2, byte[] data3);

    /**
     * A no-argument long return; Java long is signed 64-bit, so any value the native side produces
     * above Long.MAX_VALUE appears here as negative.
     */
    protected static native long pvh();

    protected static native byte[] shu(boolean flag1, boolean flag2,
            byte[] data1, boolean flag3, boolean flag4, byte[] data2,
            int number1, long value, int number2);

    protected static native int uoh();

    /**
     * The declarations are independent of one another, so their order in the class affects neither
     * linking nor the order in which they may be called.
     */
    protected static native boolean vka(boolean flag, long value);
}
