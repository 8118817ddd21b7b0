/*
 * Holds a single static int ivIndex and a final lock object.
 */
package com.strings.state;

public final class ShiftDecoderState {
    public static int ivIndex;
    public static final Object lock = new Object();
}
