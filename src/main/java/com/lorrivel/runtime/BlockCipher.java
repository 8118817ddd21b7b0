/*
 * Runs Feistel-style rounds over two 32-bit words using a key array and four S-box tables, writing
 * both output words to dest. Encryption and decryption share the loop: for encryption the key is
 * reversed in place before the rounds and reversed back afterwards.
 */
package com.lorrivel.runtime;

/**
 * An implementation of the block cipher.
 */
public class BlockCipher {

    /**
     * key needs at least rounds entries, and its last two are XORed into the outputs; dest needs
     * two slots.
     */
    public static void processBlock(int word0, int word1, boolean decrypt, int rounds, int[] key, int[][] sBoxes, int[] dest) {
        if (!decrypt) {
            reverseKey(key);
        }

        int r = 0;
        while (r < rounds) {
            // Each round XORs word0 with its round key, feeds that through ((S0 + S1) ^ S2) + S3,
            // and XORs the result into word1 to form the new word0.
            int mixed = word0 ^ key[r];
            int sum = sBoxes[0][mixed >>> 24] + sBoxes[1][mixed >>> 16 & 0xff];
            word0 = word1 ^ (sBoxes[2][mixed >>> 8 & 0xff] ^ sum) + sBoxes[3][mixed & 0xff];
            r++;
            // swap
            word1 = mixed;
        }

        int out0 = word0 ^ key[key.length - 2];
        int out1 = word1 ^ key[key.length - 1];

        if (!decrypt) {
            reverseKey(key);
        }

        // end swap
        dest[0] = out1;
        dest[1] = out0;
    }

    private static void reverseKey(int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            int tmp = key[i];
            key[i] = key[key.length - i-1];
            key[key.length - i-1] = tmp;
        }
    }
}
