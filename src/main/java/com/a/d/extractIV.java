/*
 * Reorders a char array into a new array so that four characters picked by a 64-bit mask come
 * first; the input array is left unchanged.
 */
package com.a.d;

public final class extractIV {
    public static int indexB;
    public static int indexD;
    public static final Object lock = new Object();

    /**
     * Example: six chars, mask 0b000101, v 1 gives c0 c2 c4 c5 c1 c3. Once the tail from slot 4 is
     * full, later chars fill the front. Arrays of length four or less keep their order.
     */
    public static char[] permute(long tableValue, char[] inputChars, int v) {
        char[] permutedChars = new char[inputChars.length];
        int posA = 0, pairedIndex = 4;

        // The first four slots take characters whose bit in tableValue equals v
        for (int idx = 0; idx < inputChars.length; idx++) {
            // The shift uses only the low six bits of idx, so characters at index 64 and above
            // reuse the mask from bit 0.
            if (!((tableValue >>> idx & 1) == v && 4 > posA)
                    && inputChars.length - 1 >= pairedIndex) {
                permutedChars[pairedIndex] = inputChars[idx];
                pairedIndex++;
            } else {
                permutedChars[posA] = inputChars[idx];
                posA++;
            }
        }

        return permutedChars;
    }
}
