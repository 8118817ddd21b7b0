/*
 * Holds a static length and position, one shared copy each, beside a final lock object.
 */
package com.protection.strings;

public final class cipherKey {
    public static int length;
    public static int position;
    public static final Object lock = new Object();
}
