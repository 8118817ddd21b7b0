/*
 * Holds static count and offset ints, current and previous chars, and a lock.
 */
package com.strings.state;

public final class DeltaDecoderState {
    public static int count;
    public static char current;
    public static int offset;
    public static char previous;
    public static final Object lock = new Object();
}
