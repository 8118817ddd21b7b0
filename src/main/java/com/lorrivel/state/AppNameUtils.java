/*
 * Holds static char, index and rotation fields, shared process-wide, beside a final lock.
 */
package com.lorrivel.state;

public final class AppNameUtils {
    public static char current;
    public static int index;
    public static int rotation;
    public static final Object lock = new Object();
}
