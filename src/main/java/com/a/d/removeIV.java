/*
 * One public static counter and a final lock object, with no methods.
 */
package com.a.d;

public final class removeIV {
    public static int counter;
    public static final Object lock = new Object();
}
