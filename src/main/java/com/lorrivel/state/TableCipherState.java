/*
 * Holds a static index and length, zero until assigned, shared with one lock object.
 */
package com.lorrivel.state;

public final class TableCipherState {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
