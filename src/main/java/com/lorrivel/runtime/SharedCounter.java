/*
 * Holds a single static counter and a lock object to synchronise on.
 */
package com.lorrivel.runtime;

public final class SharedCounter {

    public static int counter;

    public static final Object lock = new Object();
}
