/*
 * Encrypts or decrypts one 64-bit block held as four 16-bit chars with a fixed 16-round Feistel
 * layout. It uses an 18-word key schedule, an F-function over four tables read from
 * startStack.instance, and a final swap with whitening by the last two words. The block is
 * overwritten in buf and also returned as two ints.
 */
package com.a.e;

public class Diagtool {
    public static int[] encryptBlock(char[] buf, int[] ks, boolean encrypt) {
        // Chars are 0..65535, so shift-and-add packs two of them into one int; for example, 0x0001
        // and 0x0002 give 0x00010002.
        int leftHalf = (buf[0] << 16) + buf[1];
        int rightHalf = (buf[2] << 16) + buf[3];

        // Decryption runs the key schedule in reverse order
        if (!encrypt) {
            // Reversing the 18 words makes the rounds use ks[17] down to ks[2] and the final step
            // use ks[1] and ks[0], which inverts encryption. The array is restored before
            // returning.
            reverseArray(ks);
        }

        for (int i = 0; i < 16; i++) {
            int k0 = leftHalf ^ ks[i];
            leftHalf = rightHalf ^ sboxMix(k0);
            rightHalf = k0;
        }

        // ks needs at least 18 words; indexes 16 and 17 are fixed here rather than taken from the
        // array length.
        int reverseLeft = leftHalf ^ ks[16];
        int reverseRight = rightHalf ^ ks[17];
        // Element 0 is the new left word, the same value written to buf[0] and buf[1].
        int[] reversed = new int[] {reverseRight, reverseLeft};

        buf[0] = (char)(reverseRight >>> 16);
        buf[1] = (char)reverseRight;
        buf[2] = (char)(reverseLeft >>> 16);
        buf[3] = (char)reverseLeft;

        if (!encrypt) {
            reverseArray(ks);
        }

        return reversed;
    }
    public static void reverseArray(int[] values) {
        int start = 0;
        int end = values.length - 1;

        // Two-pointer swap; arrays of length 0 or 1 are left as they are.
        while (start < end) {
            int temp = values[start];
            values[start] = values[end];
            values[end] = temp;
            start++;
            end--;
        }
    }


    /**
     * Each byte of input selects one entry, so every table needs at least 256 entries; the sums
     * wrap in int.
     */
    public static int sboxMix(int input) {
        startStack s = startStack.instance;
        return (s.sboxes[0][input >>> 24] + s.sboxes[1][input >>> 16 & 0xff]
                ^ s.sboxes[2][input >>> 8 & 0xff]) + s.sboxes[3][input & 0xff];
    }
}
