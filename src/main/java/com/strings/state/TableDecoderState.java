/*
 * Holds static index and length ints alongside a final lock object.
 */
package com.strings.state;

public final class TableDecoderState {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
