/*
 * Holds two static int counters and a final lock object.
 */
package com.strings.decoder;

public final class TableDecoderState {
    public static int counterA;
    public static int counterC;
    public static final Object lock = new Object();
}
