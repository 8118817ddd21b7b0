/*
 * Holds just a static index, zero at start, and an unchanging lock object.
 */
package com.decoding.shared;

public final class DecoderState {
    public static int index;
    public static final Object lock = new Object();
}
