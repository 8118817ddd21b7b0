/*
 * Two public static counters and a final lock object, with no methods.
 */
package com.a.d;

public final class cipher {
    public static int pending;
    public static int counter;
    public static final Object lock = new Object();
}
