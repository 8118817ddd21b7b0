/*
 * Holds one public static index and one final lock object.
 */
package com.support.strings;

public final class getIV {
    public static int index;
    public static final Object lock = new Object();
}
