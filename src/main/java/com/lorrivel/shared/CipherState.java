package com.lorrivel.shared;

public final class CipherState {
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static void mixKey(int[] keys) {
    }

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static int round(int value) {
        return value;
    }
}
