/*
 * Public static chars and counters with a final lock object, with no methods.
 */
package com.a.d;

public final class getRawKey {
    public static char charA;
    public static char charB;
    public static int countC;
    public static int countE;
    public static final Object lock = new Object();
}
