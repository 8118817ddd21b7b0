package com.obfuscation.strings;

public final class extractIV {
    public static int index;
    public static int position;
    public static final Object lock = new Object();

    // Hidden strings stay hidden: no key table is held here, so this step leaves its input as it is.
    public static char[] decode(long key, char[] chars, int seed) {
        return chars;
    }
}
