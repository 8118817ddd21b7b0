/*
 * Holds two static chars, five static int counts and a final lock object, with no methods acting
 * on them.
 */
package com.strings.decode;

public final class TableDecodeState {
    public static char charA;
    public static char charC;
    public static int countB;
    public static int countD;
    public static int countE;
    public static int countG;
    public static int countJ;
    public static final Object lock = new Object();
}
