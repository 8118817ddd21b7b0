/*
 * Holds static count and index integers alongside a lock object.
 */
package com.lorrivel.runtime;

public final class SlaveChannelState {

    public static int count;

    public static int index;

    public static final Object lock = new Object();
}
