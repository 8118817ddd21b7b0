/*
 * Holds a shared static char, index and rotation; the char starts as the null character.
 */
package com.decoder.state;

public final class ShiftDecoderState {
    public static char current;
    public static int index;
    public static int rotation;
    public static final Object lock = new Object();
}
