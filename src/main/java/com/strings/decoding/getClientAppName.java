/*
 * Declares only a static int index and a final lock object.
 */
package com.strings.decoding;

public final class getClientAppName {
    public static int index;
    public static final Object lock = new Object();
}
