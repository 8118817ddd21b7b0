/*
 * Validates arguments supplied to the secure channel and raises
 * InvalidArgumentSecureChannelException with a message text produced by decode. notNull advances
 * the static counter each time it runs and, on the path it takes, rejects a null value. decode
 * turns an int array into characters with a 16-round Feistel network keyed by keyTable, using the
 * static fields of StringCipher as its working state.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.checker;

import android.graphics.Color;

import com.text.cipher.StringCipher;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;

/**
 * Class to check the parameters provided by application (mostly)
 */
public class SecureChannelArgumentChecker {

    /**
     * Eighteen words: decode uses entries 0 to 15 as round keys and 16 and 17 for the final XOR,
     * and it always works on a clone of this array.
     */
    private static int[] keyTable = {
            131121332, -1155062623, 763678705, 2063978261, 865071080, -727512781, -1647649205,
            606079745, -1634642590, 1113940152, 1352181724, 1604900081, -979480804, -2117116488,
            13265430, -1698706631, -1996775324, -1287364344
    };

    private static int guard = 1;

    /**
     * Starts at 0 and stays even: next = counter + 65 is odd, reduced keeps that parity mod 128,
     * and reduced + 21 is even again; so the check is the first branch each time, e.g. 0 becomes
     * 86, then 151 % 128 = 23 + 21 = 44.
     */
    private static int counter = 0;

    /**
     * Validate NOT NULL argument
     * @param _argName the parameter name
     * @param _arg the parameter value
     * @throws InvalidArgumentSecureChannelException
     */
    public static void notNull(String _argName, Object _arg) throws InvalidArgumentSecureChannelException {
        int next = counter + 65;
        int reduced = next % 128;
        guard = reduced;
        // With counter even, next is odd, so this condition holds and the null check below runs.
        if ((next % 2 == 0 ? 1 : 0) == 0) {
            if (_arg == null) {
                // The message is 21 characters: Color.blue(0) is 0, so 0 + 21 is passed as the
                // length cut from the 24 characters decode builds out of the 12 ints.
                throw new InvalidArgumentSecureChannelException(_argName,
                        decode(new int[]{-1302145879, -978392091, -2063448674, 1156525274, 737526711, -21015306,
                                -395169527, 1589588958, 12371641, -1308649197, -2111205581, 136441848},
                                Color.blue(0) + 21).intern());
            }
            reduced += 21;
            // Stores the advanced value for the next call; with next = 65, reduced becomes 86
            // here.
            counter = reduced % 128;
            if ((reduced % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int trap = 34 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            ((SecureChannelArgumentChecker) null).baseHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Decodes an obfuscated string: each pair of ints is run through a
     * 16-round Feistel cipher keyed with keyTable.
     */
    private static String decode(int[] data, int length) {
        String result;
        // The lock is needed because index, left and right are static fields of StringCipher, so
        // two threads decoding at once would overwrite each other's state.
        synchronized (StringCipher.lock) {
            char[] block = new char[4];
            // Each int holds two 16-bit chars, so n ints give 2n chars; data.length must be even,
            // since each step reads index and index + 1.
            char[] out = new char[data.length << 1];
            int[] key = (int[]) keyTable.clone();
            StringCipher.index = 0;
            while (StringCipher.index < data.length) {
                block[0] = (char) (data[StringCipher.index] >> 16);
                block[1] = (char) data[StringCipher.index];
                block[2] = (char) (data[StringCipher.index + 1] >> 16);
                block[3] = (char) data[StringCipher.index + 1];
                // left and right are rebuilt from the four 16-bit halves, giving the two 32-bit
                // words of one block.
                StringCipher.left = (block[0] << 16) + block[1];
                StringCipher.right = (block[2] << 16) + block[3];
                StringCipher.shuffleKey(key);
                for (int round = 0; round < 16; round++) {
                    // One Feistel round: left is mixed with the round key, passed through
                    // roundFunction, and the result XORed into right before the halves swap.
                    StringCipher.right = StringCipher.roundFunction(StringCipher.left ^= key[round]) ^ StringCipher.right;
                    int swap = StringCipher.left;
                    StringCipher.left = StringCipher.right;
                    StringCipher.right = swap;
                }
                // Swaps back the halves exchanged by the last round, then XORs them with the two
                // final key words 16 and 17.
                int swap = StringCipher.left;
                StringCipher.left = StringCipher.right;
                StringCipher.right = swap;
                StringCipher.right = swap ^ key[16];
                StringCipher.left ^= key[17];
                int leftCopy = StringCipher.left;
                int rightCopy = StringCipher.right;
                block[0] = (char) (StringCipher.left >>> 16);
                block[1] = (char) StringCipher.left;
                block[2] = (char) (StringCipher.right >>> 16);
                block[3] = (char) StringCipher.right;
                StringCipher.shuffleKey(key);
                out[StringCipher.index << 1] = block[0];
                out[(StringCipher.index << 1) + 1] = block[1];
                out[(StringCipher.index << 1) + 2] = block[2];
                out[(StringCipher.index << 1) + 3] = block[3];
                StringCipher.index += 2;
            }
            // Only the first length chars are kept, which trims the padding in the last block.
            result = new String(out, 0, length);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
