/*
 * Holds static count and position ints, current and previous chars, and a lock.
 */
package com.strings.decoder;

public final class StringDecoderState {
    public static int count;
    public static char current;
    public static int position;
    public static char previous;
    public static final Object lock = new Object();
}
