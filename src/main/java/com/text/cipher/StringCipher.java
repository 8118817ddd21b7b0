package com.text.cipher;

public final class StringCipher {
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static void shuffleKey(int[] keys) {
    }

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static int roundFunction(int value) {
        return value;
    }
}
