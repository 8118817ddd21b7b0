/*
 * All three fields are static, so every caller shares one copy; the lock never changes.
 */
package com.common.decoder;

public final class AppNameUtils {
    public static int charIndex;
    public static char currentChar;
    public static int shiftLength;
    public static final Object lock = new Object();
}
