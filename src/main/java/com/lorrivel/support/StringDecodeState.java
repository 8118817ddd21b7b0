/*
 * Holds static current and previous chars, an index and a position, all shared, with a lock.
 */
package com.lorrivel.support;

public final class StringDecodeState {
    public static char current;
    public static int index;
    public static int position;
    public static char previous;
    public static final Object lock = new Object();
}
