/*
 * Holds five static int and two static char fields, plus a final lock object that callers can
 * synchronise on.
 */
package com.lorrivel.runtime;

public final class CryptoState {

    public static int index;

    public static int mode;

    public static int total;

    public static int round;

    public static char marker;

    public static char cursor;

    public static int seed;

    public static final Object lock = new Object();
}
