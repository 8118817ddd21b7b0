/*
 * Holds a single public static counter and a final lock object.
 */
package com.strings.decoding;

public final class TeaDecoderState {
    public static int counter;
    public static final Object lock = new Object();
}
