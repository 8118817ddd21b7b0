/*
 * Holds a lone static index, zero at class load, plus a never-reassigned lock object.
 */
package com.lorrivel.state;

public final class removeIV {
    public static int index;
    public static final Object lock = new Object();
}
