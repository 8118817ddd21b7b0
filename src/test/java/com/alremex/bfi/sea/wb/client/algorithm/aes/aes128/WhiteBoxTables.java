/*
 * Builds the byte image of the lookup file from an AES-128 key. The S-box and eleven round keys
 * are computed first. Five regions, at the offsets AesCipher defines, are then filled in turn:
 * input tables, nine rounds of round tables, a 4-bit XOR table and the final-round tables. The
 * array starts zeroed, and the identity tables and the packed XOR table rely on that.
 */
package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

/**
 * Test helper: writes the lookup tables of a white-box AES-128 of a given key in the layout AesCipher
 * reads (no internal encodings: the server side is not in the project).
 */
final class WhiteBoxTables {

    private static final int[][] MIX = {{2, 3, 1, 1}, {1, 2, 3, 1}, {1, 1, 2, 3}, {3, 1, 1, 2}};

    static byte[] of(byte[] key) {
        int[] sbox = sbox();
        int[][] roundKeys = expand(key, sbox);
        byte[] lut = new byte[AesCipher.LUT_FILE_SIZE];
        int t2 = AesCipher.t1Size;
        int t3 = t2 + AesCipher.t2Size;
        int ttp4 = t3 + AesCipher.t3Size;
        int t1b = ttp4 + AesCipher.ttp4Size;
        for (int i = 0; i < 16; i++) {
            for (int x = 0; x < 256; x++) {
                lut[i * 0x1000 + x * 16 + i] = (byte) x;
                // source is the ShiftRows origin of output byte i in column-major order; for i = 1
                // (row 1, column 0) it is 1 + 4 * 1 = 5.
                int source = (i % 4) + 4 * ((i / 4 + i % 4) % 4);
                lut[t1b + i * 0x1000 + x * 16 + i] = (byte) (sbox[x ^ roundKeys[9][source]] ^ roundKeys[10][i]);
            }
        }
        for (int round = 0; round < 9; round++) {
            for (int column = 0; column < 4; column++) {
                for (int row = 0; row < 4; row++) {
                    // Each of the 144 tables holds 256 four-byte entries (0x400 bytes). An entry
                    // gives the MixColumns contribution of one substituted byte to its whole
                    // column; the matching T3 entry only holds x in its row's byte.
                    int table = round * 16 + 4 * column + row;
                    int source = row + 4 * ((column + row) % 4);
                    for (int x = 0; x < 256; x++) {
                        int z = sbox[x ^ roundKeys[round][source]];
                        for (int out = 0; out < 4; out++) {
                            lut[t2 + table * 0x400 + x * 4 + out] = (byte) mul(MIX[out][row], z);
                        }
                        lut[t3 + table * 0x400 + x * 4 + row] = (byte) x;
                    }
                }
            }
        }
        // Each 0x80-byte block packs 256 four-bit results, two per byte. Entry 0x35 gives 3 ^ 5 =
        // 6, stored in the low nibble of byte 0x1A because the entry is odd.
        for (int offset = ttp4; offset < t1b; offset += 0x80) {
            for (int entry = 0; entry < 256; entry++) {
                int xor = (entry >> 4) ^ (entry & 0xF);
                lut[offset + (entry >> 1)] |= (entry & 1) == 0 ? xor << 4 : xor;
            }
        }
        return lut;
    }

    private static int mul(int a, int b) {
        int result = 0;
        while (a != 0) {
            if ((a & 1) != 0) {
                result ^= b;
            }
            // Multiplies b by x; a carry out of bit 7 is reduced with 0x11B, so 0x80 times 2 gives
            // 0x1B.
            b = (b << 1) ^ ((b & 0x80) != 0 ? 0x11B : 0);
            a >>= 1;
        }
        return result;
    }

    private static int[] sbox() {
        int[] sbox = new int[256];
        for (int x = 0; x < 256; x++) {
            int inverse = 0;
            // Finds the inverse by search. 0 has no inverse and keeps 0, so sbox[0] comes out as
            // 0x63.
            for (int y = 1; y < 256 && x != 0; y++) {
                if (mul(x, y) == 1) {
                    inverse = y;
                }
            }
            int s = inverse;
            for (int shift = 1; shift <= 4; shift++) {
                s ^= ((inverse << shift) | (inverse >> (8 - shift))) & 0xFF;
            }
            sbox[x] = s ^ 0x63;
        }
        return sbox;
    }

    private static int[][] expand(byte[] key, int[] sbox) {
        int[] words = new int[44 * 4];
        for (int i = 0; i < 16; i++) {
            words[i] = key[i] & 0xFF;
        }
        int rcon = 1;
        for (int w = 4; w < 44; w++) {
            int[] temp = new int[4];
            for (int b = 0; b < 4; b++) {
                temp[b] = words[(w - 1) * 4 + b];
            }
            // Every fourth word is rotated, substituted and has rcon mixed into its first byte;
            // rcon doubles each time (1, 2, 4 and so on).
            if (w % 4 == 0) {
                int first = temp[0];
                for (int b = 0; b < 3; b++) {
                    temp[b] = sbox[temp[b + 1]];
                }
                temp[3] = sbox[first];
                temp[0] ^= rcon;
                rcon = mul(rcon, 2);
            }
            for (int b = 0; b < 4; b++) {
                words[w * 4 + b] = words[(w - 4) * 4 + b] ^ temp[b];
            }
        }
        int[][] roundKeys = new int[11][16];
        for (int round = 0; round < 11; round++) {
            System.arraycopy(words, round * 16, roundKeys[round], 0, 16);
        }
        return roundKeys;
    }

    private WhiteBoxTables() {
    }
}
