/*
 * One public static counter and a final lock object, with no methods.
 */
package com.a.d;

public final class getClientAppName {
    public static int count;
    public static final Object lock = new Object();
}
