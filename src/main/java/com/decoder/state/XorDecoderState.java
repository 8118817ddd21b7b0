/*
 * Holds a static index and step, one copy for all callers, next to a final lock.
 */
package com.decoder.state;

public final class XorDecoderState {
    public static int index;
    public static int step;
    public static final Object lock = new Object();
}
