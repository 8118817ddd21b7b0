/*
 * Holds one static counter integer and a lock for synchronising on.
 */
package com.lorrivel.runtime;

public final class MasterChannelState {

    public static int counter;

    public static final Object lock = new Object();
}
