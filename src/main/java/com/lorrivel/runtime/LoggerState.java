/*
 * Holds static level, flags and mask integers plus a lock object.
 */
package com.lorrivel.runtime;

public final class LoggerState {

    public static int level;

    public static int flags;

    public static int mask;

    public static final Object lock = new Object();
}
