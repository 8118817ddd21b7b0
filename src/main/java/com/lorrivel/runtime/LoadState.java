/*
 * Holds static limit and count integers together with a lock object.
 */
package com.lorrivel.runtime;

public final class LoadState {

    public static int limit;

    public static int count;

    public static final Object lock = new Object();
}
