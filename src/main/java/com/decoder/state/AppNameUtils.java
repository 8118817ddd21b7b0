/*
 * Holds three pending counters, all zero at class load and shared as static fields.
 */
package com.decoder.state;

public final class AppNameUtils {
    public static int pendingA;
    public static int pendingB;
    public static int pendingC;
    public static final Object lock = new Object();
}
