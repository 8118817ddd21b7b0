package com.a.d;

public final class BaseCipherKey {
    public static int tableA;
    public static int tableB;
    public static int tableC;
    public static int index;
    public static int left;
    public static int right;
    public static final Object lock = new Object();

    public static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    public static int sboxMix(int value) {
        setTrcKey s = setTrcKey.instance;
        return (s.sboxes[0][value >>> 24] + s.sboxes[1][value >>> 16 & 0xff]
                ^ s.sboxes[2][value >>> 8 & 0xff]) + s.sboxes[3][value & 0xff];
    }

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static void prepareKey(int[] keys) {
    }

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static int roundFunction(int value) {
        return value;
    }
}
