/*
 * Holds one static int index beside a final lock object.
 */
package com.strings.decoder;

public final class XorDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
