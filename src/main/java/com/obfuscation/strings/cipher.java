/*
 * Holds static counter and pending ints, zero at start, kept beside a final lock.
 */
package com.obfuscation.strings;

public final class cipher {
    public static int counter;
    public static int pending;
    public static final Object lock = new Object();
}
