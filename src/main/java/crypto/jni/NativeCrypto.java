/*
 * Declares the Java side of a JNI bridge: every member is a static native method with no Java
 * body, so each call hands its primitives, byte arrays, maps or class objects directly to native
 * code and returns whatever that code produces. The class has no fields, no shared Java state and
 * no System.loadLibrary call, so a library exporting matching symbols must already be loaded
 * before the first call, or the JVM throws UnsatisfiedLinkError. Protected methods are reachable
 * only from the crypto.jni package and subclasses, while the public ones can be called from any
 * package.
 */
package crypto.jni;

import java.util.Map;

/**
 * Native method declarations.
 */
public class NativeCrypto {
  /**
   * With default JNI binding the native symbol is Java_crypto_jni_NativeCrypto_aql with descriptor
   * ([BJ)I. Renaming the method, moving the class to another package, or changing any parameter
   * type or order breaks that link at the first call with UnsatisfiedLinkError. If the library
   * binds through RegisterNatives instead, the registered descriptor must still match exactly.
   */
  protected static native int aql(byte[] data, long value);
  /**
   * The descriptor is ([BI[B[B[BJI)I. Four byte arrays are told apart only by position, so
   * swapping any two of them still compiles and still links.
   */
  protected static native int aud(byte[] data1, int number1, byte[] data2, byte[] data3,
      byte[] data4, long value, int number2);
  protected static native int bhl(int number);
  protected static native void bjv(byte[] data1, byte[] data2, int number1, int number2,
      boolean flag1, boolean flag2, byte[] data3, int number3);
  protected static native long blg(byte[] data1, boolean flag, long value1, byte[] data2,
      long value2, int number, long value3);
  protected static native byte[] bqy(long value1, long value2, int number1, int number2,
      byte[] data);

  /**
   * One of only two methods that take a Map; its descriptor is (Ljava/util/Map;[BIJZ[BJ[B[BI[B)J.
   * Generic types are erased, so the native side receives a plain java.util.Map and can reach the
   * Integer keys and byte[] values only through JNI method calls on that object. The parameter
   * names are the only descriptive ones in the class, but nothing on the Java side checks them
   * against what the native code does.
   */
  public static native long bsu(Map<Integer, byte[]> jniKeys,
      byte[] buffer, int paddingIndex, long numBytesToSign, boolean verifyMode,
      byte[] s, long signatureSize, byte[] signature, byte[] signatureIndex,
      int signatureKeyIndex, byte[] sri);

  protected static native void bze(byte[] data1, int number, boolean flag, byte[] data2,
      long value1, long value2);
  protected static native long cai(long value1, boolean flag1, int number1, boolean flag2,
      byte[] data1, byte[] data2, long value2, boolean flag3, int number2);
  /**
   * It takes no arguments, so as a static native method it receives only the JNIEnv pointer and
   * the jclass of NativeCrypto. Any boolean it returns must therefore come from state the native
   * code holds or reads itself.
   */
  protected static native boolean cfb();
  /**
   * Public, so callers outside crypto.jni can reach it. A Java long is always a 64-bit jlong in
   * JNI, so a long passed here or returned keeps all 64 bits on every platform.
   */
  public static native long cmq(long value, byte[] data1, byte[] data2);
  protected static native long czn(int number1, int number2, long value1, byte[] data1,
      boolean flag, long value2, long value3, byte[] data2, int number3, int number4);
  protected static native boolean dhe(boolean flag);
  protected static native byte[] dhm(int number1, boolean flag1, int number2, long value,
      byte[] data1, boolean flag2, int number3, byte[] data2);
  protected static native void ebp(int number1, long value1, long value2, int number2,
      byte[] data1, int number3, int number4, byte[] data2, int number5);
  protected static native boolean ebt(byte[] data1, byte[] data2, byte[] data3,
      byte[] data4, boolean flag1, boolean flag2, int number1, int number2);
  /**
   * Returns a byte[] reference chosen natively from a single flag. The Java type does not rule out
   * null for a native array result, so callers should handle a null return.
   */
  protected static native byte[] egg(boolean flag);
  protected static native boolean faz(byte[] data1, boolean flag1, byte[] data2,
      int number1, byte[] data3, long value, boolean flag2, int number2, int number3);
  protected static native long fef(long value1, byte[] data, int number, long value2);
  protected static native void fft(byte[] data, long value);
  protected static native byte[] fgb(long value);
  protected static native byte[] fmo(int number, long value1, long value2);
  protected static native byte[] fsg();
  protected static native byte[] fxt(int number, long value);
  protected static native long glk(int number1, int number2, long value1, byte[] data,
      long value2, boolean flag);
  protected static native long gmy(byte[] data);
  protected static native int hfg(boolean flag);
  protected static native void hkw(boolean flag1, boolean flag2, boolean flag3,
      boolean flag4, boolean flag5, int number, boolean flag6);
  protected static native byte[] hmq(long value1, byte[] data1, int number,
      boolean flag1, byte[] data2, boolean flag2, boolean flag3, long value2, long value3,
      boolean flag4);
  protected static native boolean hyg(byte[] data1, byte[] data2, boolean flag1,
      long value, boolean flag2, byte[] data3);
  protected static native long jal(byte[] data, long value1, int number, long value2);
  protected static native byte[] jmv(long value1, long value2, byte[] data);
  protected static native long kho(long value, byte[] data1, byte[] data2, boolean flag1,
      byte[] data3, boolean flag2);
  /**
   * Public and void, so it can report back to Java only through a pending exception, which the JVM
   * throws in the caller once the native code returns.
   */
  public static native void lca(long value);
  protected static native void ldx(long value1, long value2, boolean flag1,
      long value3, long value4, int number, byte[] data, boolean flag2);
  protected static native long len(byte[] data);
  /**
   * lvn and qom share the descriptor (J[BJZ)Z and are both public. A call aimed at one but written
   * against the other therefore compiles without any warning.
   */
  public static native boolean lvn(long value1, byte[] data, long value2, boolean flag);
  /**
   * Has the same descriptor (J[B[B)J as the public cmq; only its protected visibility sets it
   * apart.
   */
  protected static native long lyb(long value, byte[] data1, byte[] data2);
  protected static native boolean mfd(long value1, byte[] data, long value2, long value3);
  protected static native void mjw(byte[] data, boolean flag1, boolean flag2,
      boolean flag3, int number1, int number2);

  /**
   * Twelve Class objects arrive as jclass local references, followed by int, boolean, int and
   * byte[]. Local references are valid only for the duration of the call.
   */
  public static native void mtm(Class type1, Class type2, Class type3, Class type4,
      Class type5, Class type6, Class type7, Class type8, Class type9, Class type10,
      Class type11, Class type12, int number1, boolean flag, int number2, byte[] data);

  /**
   * The descriptor is (JJ[BJZZ[BZJ[B[BJ)[B. With twelve positional parameters drawn from only
   * three kinds, transposing two longs or two booleans still compiles and links.
   */
  public static native byte[] nyl(long value1, long value2, byte[] data1, long value3,
      boolean flag1, boolean flag2, byte[] data2, boolean flag3, long value4,
      byte[] data3, byte[] data4, long value5);

  protected static native void obm(byte[] data, boolean flag, long value1, long value2,
      int number1, int number2, long value3);
  protected static native long ohz(int number, byte[] data1, byte[] data2, long value,
      byte[] data3);
  protected static native boolean otr(byte[] data, long value);
  protected static native byte[] oui(byte[] data1, int number, byte[] data2);
  protected static native int owv(long value1, boolean flag1, boolean flag2, int number,
      long value2, boolean flag3, byte[] data);
  protected static native void oxc(byte[] data1, byte[] data2, byte[] data3,
      byte[] data4, boolean flag1, boolean flag2, boolean flag3);
  protected static native void pjs(byte[] data, long value);
  protected static native void pln();
  protected static native long psn();
  protected static native boolean pyu(long value1, long value2, long value3);
  public static native boolean qom(long value1, byte[] data, long value2, boolean flag);
  protected static native byte[] qvp(byte[] data, boolean flag, int number);
  protected static native byte[] rba(long value1, long value2, long value3,
      byte[] data1, int number1, boolean flag1, boolean flag2, boolean flag3,
      byte[] data2, int number2);
  /**
   * rng and scf take the same (J[BJ) parameter list and differ only in return type: boolean here,
   * byte[] for scf. They also differ in visibility.
   */
  protected static native boolean rng(long value1, byte[] data, long value2);
  public static native byte[] scf(long value1, byte[] data, long value2);
  public static native boolean sdn(long value1, boolean flag, byte[] data, long value2);
  public static native void sle(long value1, byte[] data, boolean flag1, int number1,
      boolean flag2, long value2, int number2, boolean flag3, boolean flag4, int number3);
  public static native byte[] sln(long value1, long value2, byte[] data1, byte[] data2,
      boolean flag);
  protected static native void snf();
  protected static native int sni(boolean flag, long value, byte[] data);
  protected static native void suv(int number1, long value, byte[] data, int number2);
  protected static native int swf(byte[] data1, long value, byte[] data2, boolean flag,
      int number);
  protected static native void tfy(int number1, int number2, int number3);
  public static native long txn(long value1, byte[] data, boolean flag1, boolean flag2,
      long value2, long value3, boolean flag3);
  protected static native boolean tzy(long value1, long value2, boolean flag1,
      int number1, long value3, byte[] data, boolean flag2, boolean flag3, int number2);
  protected static native int uhe();
  protected static native boolean uku(boolean flag1, boolean flag2, byte[] data1,
      int number1, int number2, boolean flag3, int number3, byte[] data2, int number4,
      byte[] data3);
  protected static native long uqs(byte[] data1, byte[] data2, boolean flag);
  protected static native long urd(int number1, int number2, boolean flag1, byte[] data1,
      byte[] data2, boolean flag2, byte[] data3);
  protected static native byte[] usn(long value1, byte[] data, long value2, long value3,
      boolean flag);
  protected static native byte[] uzt(int number1, boolean flag1, int number2,
      byte[] data, long value1, long value2, boolean flag2, boolean flag3, boolean flag4,
      boolean flag5);
  protected static native byte[] vkj(boolean flag1, long value1, boolean flag2,
      byte[] data1, byte[] data2, int number, byte[] data3, long value2, boolean flag3);
  protected static native boolean vmo(byte[] data);
  /**
   * Like bsu, it takes a Map whose Integer keys and byte[] values are erased at the JNI boundary.
   * The descriptor is (Ljava/util/Map;[B[BJZZZJII)V. Being void, it returns results only through
   * native state, the passed objects, or an exception.
   */
  public static native void vxt(Map<Integer, byte[]> keys, byte[] data1, byte[] data2,
      long value1, boolean flag1, boolean flag2, boolean flag3, long value2, int number1,
      int number2);
  protected static native boolean whp(int number1, boolean flag1, boolean flag2,
      int number2, long value1, int number3, boolean flag3, long value2, int number4,
      boolean flag4);
  public static native byte[] wpd(long value1, byte[] data1, long value2, int number1,
      int number2, boolean flag, byte[] data2, byte[] data3);
  public static native byte[] wwp(long value1, boolean flag1, boolean flag2, long value2,
      long value3, byte[] data);
  protected static native byte[] xog(boolean flag);
  /**
   * The descriptor is (Z[BI[BJ[BJ[B[B)J. Five byte arrays interleave with an int and two longs, so
   * argument order is the only thing that keeps them apart.
   */
  protected static native long xqo(boolean flag, byte[] data1, int number, byte[] data2,
      long value1, byte[] data3, long value2, byte[] data4, byte[] data5);
  protected static native void xvd(byte[] data1, long value1, byte[] data2, int number1,
      long value2, int number2);
  protected static native long yai(byte[] data1, byte[] data2, boolean flag1,
      boolean flag2, int number);
  protected static native byte[] ybb(long value, boolean flag1, int number1, int number2,
      boolean flag2, int number3, byte[] data1, byte[] data2, byte[] data3);
  protected static native long ypn(boolean flag1, boolean flag2, boolean flag3);
  /**
   * The descriptor is (IJI[B[BI)[B. As with every method here, changing its Java signature
   * requires the same change in the native library.
   */
  protected static native byte[] zkt(int number1, long value, int number2, byte[] data1,
      byte[] data2, int number3);
}
