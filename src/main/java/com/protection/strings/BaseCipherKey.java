package com.protection.strings;

public final class BaseCipherKey {
    public static int tableA;
    public static int tableB;
    public static int tableC;
    public static final Object lock = new Object();

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static void reverseArray(int[] keys) {
    }

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static int sboxMix(int value) {
        return value;
    }
}
