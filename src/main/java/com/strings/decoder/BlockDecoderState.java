/*
 * Only a mutable static index and a lock object live here.
 */
package com.strings.decoder;

public final class BlockDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
