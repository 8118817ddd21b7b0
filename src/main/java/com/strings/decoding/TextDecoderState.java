/*
 * Holds public static index and length ints and a lock object.
 */
package com.strings.decoding;

public final class TextDecoderState {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
