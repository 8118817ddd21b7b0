/*
 * Runs a Feistel cipher on two 32-bit halves with a caller-supplied round count, key words and
 * four tables, and writes the swapped, whitened halves to output.
 */
package com.a.e;

public class enable {
    /**
     * Decryption inverts encryption only when ks.length equals rounds + 2, for example 16 rounds
     * with 18 words. ks is reversed in place for the call and restored before returning.
     */
    public static void cryptBlocks(int left, int right, boolean encrypt, int rounds, int[] ks, int[][] sboxes, int[] output) {
        if (!encrypt) {
            reverseArray(ks);
        }

        for (int i = 0; i < rounds; i++) {
            int x = left ^ ks[i];
            // The left and right parameters serve as the working halves; after each round they are
            // swapped.
            int y = right ^ sboxMix(x, sboxes);

            right = x;
            left = y;
        }

        int l2 = left ^ ks[ks.length - 2];
        int r2 = right ^ ks[ks.length - 1];

        if (!encrypt) {
            reverseArray(ks);
        }

        // output[0] is the new left half and output[1] the new right half.
        output[0] = r2;
        output[1] = l2;
    }

    private static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = temp;
        }
    }

    /**
     * Each byte of input indexes one table, so all four tables need at least 256 entries.
     */
    private static int sboxMix(int input, int[][] s) {
        return (s[0][input >>> 24] + s[1][input >>> 16 & 0xff]
                ^ s[2][input >>> 8 & 0xff]) + s[3][input & 0xff];
    }
}
