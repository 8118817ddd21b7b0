/*
 * Holds only a static ivIndex, starting at zero, and a final lock object.
 */
package com.lorrivel.state;

public final class ShiftCipherState {
    public static int ivIndex;
    public static final Object lock = new Object();
}
