/*
 * Holds two static ints that start at zero and are shared by every caller; the lock never changes.
 */
package com.crypto.strings;

public final class cipher {
    public static int index;
    public static int seed;
    public static final Object lock = new Object();
}
