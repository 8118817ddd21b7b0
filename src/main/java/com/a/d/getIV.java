/*
 * Holds the lock and the shared loop index that decodeString in the security package uses while
 * rebuilding strings.
 */
package com.a.d;

public final class getIV {
    public static final Object lock = new Object();
    public static int ivIndex;
}
