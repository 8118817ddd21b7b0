/*
 * Holds one public static int index and a final lock object.
 */
package com.strings.decoder;

public final class BitDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
