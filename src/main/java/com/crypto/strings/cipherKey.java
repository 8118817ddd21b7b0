/*
 * Holds index and length as static fields, so all users see one shared copy.
 */
package com.crypto.strings;

public final class cipherKey {
    public static int index;
    public static int length;
    public static final Object lock = new Object();
}
