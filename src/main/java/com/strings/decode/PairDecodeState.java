/*
 * Holds a single public static counter and a lock object, nothing more.
 */
package com.strings.decode;

public final class PairDecodeState {
    public static int counter;
    public static final Object lock = new Object();
}
