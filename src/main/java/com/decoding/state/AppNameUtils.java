/*
 * Holds a static current char, index and shift, shared by every user, with a final lock.
 */
package com.decoding.state;

public final class AppNameUtils {
    public static char current;
    public static int index;
    public static int shift;
    public static final Object lock = new Object();
}
