/*
 * Holds two static chars and two static ints along with a lock object.
 */
package com.lorrivel.runtime;

public final class PanicState {

    public static char symbol;

    public static int value;

    public static int count;

    public static char code;

    public static final Object lock = new Object();
}
