/*
 * Decrypts the first two chars of data in place with a key given as four chars.
 */
package com.a.e;

public class getInstance {
    // 16 TEA-style decryption rounds on two 16-bit halves
    public static void decryptBlock(char[] data, char k0, char k1, char k2, char k3) {
        // Char arithmetic wraps modulo 65536: 58224 - 40503 = 17721, and the next step, 17721 -
        // 40503, wraps to 42754.
        char acc = 58224;
        for (int i = 0; i < 16; i++) {
            // data[1] is updated first from data[0], then data[0] from the new data[1]; the casts
            // keep each result in 16 bits.
            data[1] = (char) (data[1] - (((data[0] << 4) + k2) ^ (data[0] + acc) ^ ((data[0] >>> 5) + k3)));
            data[0] = (char) (data[0] - (((data[1] << 4) + k0) ^ (data[1] + acc) ^ ((data[1] >>> 5) + k1)));
            acc -= 40503;
        }
    }

}
