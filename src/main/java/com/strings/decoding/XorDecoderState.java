/*
 * Holds two static chars, two static int counts and a final lock object.
 */
package com.strings.decoding;

public final class XorDecoderState {
    public static char charA;
    public static char charB;
    public static int countC;
    public static int countE;
    public static final Object lock = new Object();
}
