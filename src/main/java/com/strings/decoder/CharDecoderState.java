/*
 * A static int index and a lock object, with no methods.
 */
package com.strings.decoder;

public final class CharDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
