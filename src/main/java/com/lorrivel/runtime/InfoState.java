/*
 * Holds one static int value and a lock object to synchronise on.
 */
package com.lorrivel.runtime;

public final class InfoState {

    public static int value;

    public static final Object lock = new Object();
}
