/*
 * Static helpers: reverse swaps an int array end for end in place, and transform mixes a 32-bit
 * word through the four S-boxes of SBoxTable.instance. The public fields and lock are not used by
 * either method.
 */
package com.lorrivel.runtime;

public final class ArrayUtils {

    public static int limit;

    public static int position;

    public static int scratch;

    public static final Object lock = new Object();

    public static void reverse(int[] data) {
        // An odd length leaves the middle element in place; an empty array is left unchanged.
        for (int i = 0; i < data.length / 2; i++) {
            int tmp = data[i];
            data[i] = data[data.length - i-1];
            data[data.length - i-1] = tmp;
        }
    }

    public static int transform(int input) {
        SBoxTable state = SBoxTable.instance;
        // Since + binds tighter than ^, this computes (S0 + S1) ^ S2, then adds S3; input >>> 24
        // needs no mask because the unsigned shift already yields 0 to 255.
        return (state.sBoxes[0][input >>> 24] +
                state.sBoxes[1][input >>> 16 & 0xff] ^
                state.sBoxes[2][input >>> 8 & 0xff]) +
                state.sBoxes[3][input & 0xff];
    }
}
