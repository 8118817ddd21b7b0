/*
 * Holds two static char slots, first and second, each with its own row and column ints, plus a
 * shared index and lock, all starting at zero.
 */
package com.decoder.state;

public final class getCipher {
    public static char first;
    public static int firstColumn;
    public static int firstRow;
    public static int index;
    public static char second;
    public static int secondColumn;
    public static int secondRow;
    public static final Object lock = new Object();
}
