/*
 * Holds one shared static ivIndex, zero at class load, beside a final lock object.
 */
package com.common.decoder;

public final class getIV {
    public static int ivIndex;
    public static final Object lock = new Object();
}
