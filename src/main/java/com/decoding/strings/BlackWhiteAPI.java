/*
 * Holds only a static position int, zero at load, and a final lock object.
 */
package com.decoding.strings;

public final class BlackWhiteAPI {
    public static int position;
    public static final Object lock = new Object();
}
