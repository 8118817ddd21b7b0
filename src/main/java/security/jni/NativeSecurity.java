/*
 * Declares a second set of static native methods that pass their arguments across JNI to native
 * code. The class has no fields, no method bodies and no library load call, so a library exporting
 * matching symbols must be loaded before first use, or each call fails with UnsatisfiedLinkError.
 * Besides primitives and byte arrays, some methods take an Android SensorEvent or an IPanic
 * object, and some return String or int[], which the native side must build as Java objects.
 * Protected members serve only security.jni and its subclasses, while the public ones are the
 * entry points from other packages.
 */
package security.jni;

import android.hardware.SensorEvent;

import com.talnora.fpl.ita.secu.bw.client.IPanic;

/**
 * Native method declarations.
 */
public class NativeSecurity {
  /**
   * With default JNI binding each symbol here is named Java_security_jni_NativeSecurity_ followed
   * by the method name. Renaming, moving or re-typing a method breaks linking at its first call.
   */
  protected static native void bcr(int number1, int number2, long value, int number3,
      boolean flag);
  /**
   * Returns an int[] built natively; its descriptor is (J[BII[B[BZZ[B)[I. The Java type allows a
   * null result, so callers should check for it.
   */
  public static native int[] bcz(long value, byte[] data1, int number1, int number2,
      byte[] data2, byte[] data3, boolean flag1, boolean flag2, byte[] data4);
  protected static native long box(long value, boolean flag1, byte[] data, boolean flag2,
      boolean flag3, int number, boolean flag4);
  protected static native byte[] bub(int number);
  protected static native boolean dma(int number);
  public static native int dnl(boolean flag, int number1, long value, int number2);
  protected static native int dtj(boolean flag);
  protected static native void dyn(byte[] data, boolean flag, int number);
  protected static native long eee(int number);
  public static native int ejc(long value1, long value2, byte[] data, long value3);
  /**
   * gaj and gaq take the same (long, byte[]) parameters and differ only in returning int versus
   * long.
   */
  protected static native int gaj(long value, byte[] data);
  protected static native long gaq(long value, byte[] data);
  /**
   * The descriptor is (IIIII[BIIIJ)I. Eight int parameters surround one byte[], so a misplaced int
   * argument still compiles and links.
   */
  protected static native int grv(int number1, int number2, int number3, int number4,
      int number5, byte[] data, int number6, int number7, int number8, long value);
  protected static native byte[] hby(int number);
  protected static native void hlt(byte[] data1, byte[] data2, long value, int number,
      byte[] data3, boolean flag);
  protected static native void hrk(byte[] data1, byte[] data2, long value1, byte[] data3,
      long value2);
  protected static native boolean hzk(long value, byte[] data, int number);
  /**
   * The IPanic argument arrives as a local object reference, which expires when the call returns.
   * Native code that needs to use it later must create a global reference.
   */
  public static native int idr(IPanic panic, long value, boolean flag);
  public static native void jpf(int number, long value);
  protected static native long jpl(byte[] data1, byte[] data2, long value1, int number,
      long value2);
  protected static native byte[] jvt(long value, boolean flag, int number1, int number2,
      int number3, int number4);
  /**
   * The descriptor is (Landroid/hardware/SensorEvent;J[BII[B)V. Android may reuse SensorEvent
   * instances between sensor callbacks, so the event's values are reliable only while the call is
   * running.
   */
  public static native void kyo(SensorEvent event, long value, byte[] data1, int number1,
      int number2, byte[] data2);
  protected static native boolean ldo(long value);
  protected static native byte[] lkf(boolean flag1, long value1, boolean flag2,
      boolean flag3, long value2, int number);
  protected static native byte[] lmc();
  protected static native byte[] lwj(int number1, int number2);
  protected static native boolean mrv(boolean flag1, boolean flag2, int number1,
      byte[] data, boolean flag3, int number2, int number3, long value, boolean flag4);
  protected static native long ncf(int number1, boolean flag1, long value, boolean flag2,
      int number2);
  protected static native void nns(long value1, int number, boolean flag1, long value2,
      boolean flag2);
  protected static native void now(byte[] data, boolean flag, int number, long value);
  protected static native byte[] nsp(boolean flag1, int number, long value1, long value2,
      boolean flag2, byte[] data1, boolean flag3, boolean flag4, byte[] data2);
  protected static native void nwk(long value1, boolean flag1, boolean flag2, long value2,
      int number1, long value3, int number2, byte[] data);
  protected static native long ofp(byte[] data, int number1, int number2, long value1,
      long value2, long value3, boolean flag);
  /**
   * oha and oof take no arguments and return nothing, so nothing in Java shows their effect or any
   * required call order.
   */
  protected static native void oha();
  protected static native void oly(boolean flag, int number1, long value1, byte[] data1,
      byte[] data2, byte[] data3, long value2, byte[] data4, int number2, long value3);
  protected static native int ons(int number, byte[] data, long value, boolean flag);
  protected static native void oof();
  protected static native boolean ose(long value1, int number1, int number2, long value2,
      byte[] data, int number3, boolean flag, int number4);
  public static native void ouq(boolean flag, int number, byte[] data1, byte[] data2,
      byte[] data3, long value);
  protected static native byte[] owk(boolean flag, int number, long value1, long value2);
  protected static native void oza(int number1, long value, byte[] data1, int number2,
      byte[] data2, byte[] data3, int number3, boolean flag, int number4);
  /**
   * Returns a String created natively. Its Java type permits null, so callers should check before
   * using it.
   */
  public static native String pde(long value, byte[] data, int number, boolean flag);
  protected static native boolean pyc();
  protected static native long qeg(boolean flag1, byte[] data, int number1, int number2,
      long value, boolean flag2, int number3);
  /**
   * ldo and rjb share the descriptor (J)Z, so a call written against the wrong one compiles
   * without warning.
   */
  protected static native boolean rjb(long value);
  /**
   * Takes the same SensorEvent input as kyo but only one long beside it. Both are public, so
   * sensor listeners outside security.jni can call them.
   */
  public static native void sbd(SensorEvent event, long value);
  protected static native boolean sbq(boolean flag1, boolean flag2, long value,
      boolean flag3, byte[] data1, byte[] data2, byte[] data3, boolean flag4,
      boolean flag5, boolean flag6);
  protected static native long sgv(boolean flag1, int number, long value, boolean flag2);
  protected static native long snw(int number, byte[] data);
  protected static native byte[] tht(byte[] data1, long value1, byte[] data2, long value2,
      long value3, long value4);
  protected static native byte[] ufx(int number, byte[] data1, byte[] data2, boolean flag,
      long value, byte[] data3);
  protected static native byte[] ukv(byte[] data1, boolean flag1, int number1,
      int number2, int number3, byte[] data2, boolean flag2, long value1, long value2,
      byte[] data3);
  protected static native byte[] ute(boolean flag1, int number1, long value1,
      boolean flag2, long value2, int number2);
  protected static native long wfq(boolean flag1, byte[] data1, long value1, long value2,
      boolean flag2, long value3, long value4, long value5, byte[] data2);
  protected static native byte[] wlj(int number, byte[] data);
  protected static native boolean xcw(int number, byte[] data1, long value, byte[] data2);
  protected static native long xfz(boolean flag1, int number1, int number2, long value1,
      long value2, long value3, long value4, byte[] data, boolean flag2);
  /**
   * Like pde and xxj, it returns a native-built String that may be null.
   */
  public static native String xsw(boolean flag, int number, byte[] data);
  protected static native byte[] xwi(long value1, boolean flag1, byte[] data1,
      boolean flag2, byte[] data2, long value2, boolean flag3, byte[] data3, int number,
      byte[] data4);
  public static native String xxj(byte[] data, boolean flag);
  protected static native boolean yog();
  protected static native boolean yti(int number, long value, boolean flag, byte[] data);
  /**
   * The descriptor is (JJ[BIIIIJ[BZ)[B. Four consecutive ints and two leading longs are told apart
   * only by position.
   */
  protected static native byte[] zxh(long value1, long value2, byte[] data1, int number1,
      int number2, int number3, int number4, long value3, byte[] data2, boolean flag);
}
