/*
 * Holds a single public static index and a lock object.
 */
package com.strings.decoding;

public final class LabelDecoderState {
    public static int index;
    public static final Object lock = new Object();
}
