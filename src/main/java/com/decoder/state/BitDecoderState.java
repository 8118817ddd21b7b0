/*
 * Holds only a static index and its lock; every user shares that one index.
 */
package com.decoder.state;

public final class BitDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
