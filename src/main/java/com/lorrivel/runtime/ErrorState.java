/*
 * Holds a static int code and char symbol beside a lock object.
 */
package com.lorrivel.runtime;

public final class ErrorState {

    public static int code;

    public static char symbol;

    public static final Object lock = new Object();
}
