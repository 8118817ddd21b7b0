/*
 * Holds a static nextValue char and position int, both zero initially, with a lock.
 */
package com.protection.strings;

public final class decipher {
    public static char nextValue;
    public static int position;
    public static final Object lock = new Object();
}
