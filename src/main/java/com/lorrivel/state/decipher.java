/*
 * Holds a static char value and index, both zero initially, with a final lock.
 */
package com.lorrivel.state;

public final class decipher {
    public static char charValue;
    public static int index;
    public static final Object lock = new Object();
}
