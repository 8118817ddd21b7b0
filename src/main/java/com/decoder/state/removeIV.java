/*
 * Holds a static counter and index, one copy per class loader, beside a lock object.
 */
package com.decoder.state;

public final class removeIV {
    public static int counter;
    public static int index;
    public static final Object lock = new Object();
}
