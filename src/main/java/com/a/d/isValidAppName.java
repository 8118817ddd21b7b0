/*
 * Runs a Feistel cipher over one 64-bit block given as two 32-bit halves, with a caller-supplied
 * round count, key words and four lookup tables, and writes the result into out. Decryption reuses
 * the same loop by reversing the key words around it.
 */
package com.a.d;

public final class isValidAppName {
    public static void cryptBlocks(int l1, int r1, boolean encipher, int rounds, int[] kw, int[][] sbox, int[] out) {
        int x1 = l1, y1 = r1;

        // Deciphering runs the key schedule in reverse order
        if (!encipher) {
            reverseArray(kw);
        }

        for (int i = 0; i < rounds; i++) {
            int t0 = x1 ^ kw[i];

            // Each table is indexed by one byte of t0, so every table needs at least 256 entries.
            int t1 = (sbox[0][t0 >>> 24] + sbox[1][t0 >>> 16 & 0xff])
                    ^ sbox[2][t0 >>> 8 & 0xff];
            t1 += sbox[3][t0 & 0xff];

            x1 = y1 ^ t1;
            y1 = t0;
        }

        // This only inverts encryption when kw holds exactly rounds + 2 words; out[0] receives the
        // new left half.
        int p = x1 ^ kw[kw.length - 2];
        int q = y1 ^ kw[kw.length - 1];

        if (!encipher) {
            reverseArray(kw);
        }

        out[0] = q;
        out[1] = p;
    }

    private static void reverseArray(int[] arr) {
        for (int i = 0; i < arr.length / 2; i++) {
            int tmp = arr[i];
            arr[i] = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = tmp;
        }
    }
}
