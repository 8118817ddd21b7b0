/*
 * Holds a static char value and counter, both starting at zero, with a final lock.
 */
package com.decoder.state;

public final class decipher {
    public static char charValue;
    public static int counterB;
    public static final Object lock = new Object();
}
