/*
 * shuffle fills the first four result slots with chars whose bit in flags equals bits, taken in
 * their order, and puts the others from slot four onward.
 */
package com.lorrivel.runtime;

public final class CharShuffler {

    public static int limit;

    public static int count;

    public static final Object lock = new Object();

    public static char[] shuffle(long flags, char[] data, int bits) {
        char[] dst = new char[data.length];
        int v = 0;
        int b = v + 4;
        int i = 0;
        while (i < data.length) {
            // Once the back region is full, every remaining char goes to the front; for abcdef
            // with flags 0b101 and bits 1, the result is acefbd. Arrays shorter than four send
            // every char to the front.
            if ((((flags >>> i) & 1) == bits && v < 4
                    || b >= data.length)) {
                dst[v] = data[i];
                v = v + 1;
            } else {
                dst[b] = data[i];
                b = b + 1;
            }
            i = i + 1;
        }
        return dst;
    }
}
