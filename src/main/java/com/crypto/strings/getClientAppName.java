/*
 * Holds a single static index, zero until set, shared alongside a fixed lock object.
 */
package com.crypto.strings;

public final class getClientAppName {
    public static int index;
    public static final Object lock = new Object();
}
