/*
 * Holds counters A and C, static and zero-initialized, alongside a final lock object.
 */
package com.decoder.state;

public final class cipherKey {
    public static int counterA;
    public static int counterC;
    public static final Object lock = new Object();
}
