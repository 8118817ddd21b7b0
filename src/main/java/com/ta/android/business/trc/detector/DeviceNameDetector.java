/*
 * Returns the device name from Build.DEVICE, or a decoded default string when that field is null.
 * The default comes from decodeString, which decodes character pairs by positions in a square
 * table of side keyStep, then XORs every character with a constant. The flowCounter3 and
 * flowIndex3 counters are stepped in turn and never change the result. Decoding keeps its loop
 * state in getCipher fields under getCipher.lock.
 */
package com.ta.android.business.trc.detector;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.lorrivel.state.getCipher;

public class DeviceNameDetector extends ADetector implements IDetector {
    private static int flowCounter3 = 1;
    private static int flowIndex3;
    private static char[] keyTable = new char[0];
    private static char keyStep = 2;

    @Override
    public String getValue() {
        // getOffsetAfter("", 0) is 0 and getAbsoluteGravity(0, 0) is 0, so decoding uses offset
        // 102 and length 5.
        String result = decodeString("", (byte) (102 - TextUtils.getOffsetAfter("", 0)),
                5 - Gravity.getAbsoluteGravity(0, 0)).intern();
        // The decoded default is computed on every call but kept only when Build.DEVICE is null.
        if (Build.DEVICE != null) {
            int state = flowIndex3 + 55;
            flowCounter3 = state % 128;
            int parity = state % 2;

            result = Build.DEVICE;
            int exitState = flowCounter3 + 125;
            flowIndex3 = exitState % 128;
            int exitParity = exitState % 2;
        }
        return result;
    }

    // Decodes an embedded string pairwise through the key table, then applies a fixed XOR.
    private static String decodeString(String encoded, byte offset, int length) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        synchronized (getCipher.lock) {
            char[] table = keyTable;
            char step = keyStep;
            char[] decoded = new char[length];
            int pairLength;
            // With an odd length, the last character is decoded on its own by subtracting offset,
            // and only the even prefix is decoded in pairs; length 5 gives four paired characters
            // and one single.
            if (length % 2 != 0) {
                pairLength = length - 1;
                decoded[pairLength] = (char) (encodedChars[pairLength] - offset);
            } else {
                pairLength = length;
            }
            if (pairLength > 1) {
                getCipher.index = 0;
                while (getCipher.index < pairLength) {
                    getCipher.first = encodedChars[getCipher.index];
                    getCipher.second = encodedChars[getCipher.index + 1];
                    // A pair of equal characters bypasses the table and has offset subtracted from
                    // both.
                    if (getCipher.first == getCipher.second) {
                        decoded[getCipher.index] = (char) (getCipher.first - offset);
                        decoded[getCipher.index + 1] = (char) (getCipher.second - offset);
                    } else {
                        // A character c sits at row c / step and column c % step in a square grid
                        // of side step.
                        getCipher.firstRow = getCipher.first / step;
                        getCipher.firstColumn = getCipher.first % step;
                        getCipher.secondRow = getCipher.second / step;
                        getCipher.secondColumn = getCipher.second % step;
                        // Same column: both rows move back one with wraparound. With step 3,
                        // characters 1 (row 0, column 1) and 7 (row 2, column 1) become rows 2 and
                        // 1, giving table positions 7 and 4.
                        if (getCipher.firstColumn == getCipher.secondColumn) {
                            getCipher.firstRow = (getCipher.firstRow + step - 1) % step;
                            getCipher.secondRow = (getCipher.secondRow + step - 1) % step;
                            int firstPosition = (getCipher.firstRow * step) + getCipher.firstColumn;
                            int secondPosition = (getCipher.secondRow * step) + getCipher.secondColumn;
                            decoded[getCipher.index] = table[firstPosition];
                            decoded[getCipher.index + 1] = table[secondPosition];
                        } else if (getCipher.firstRow == getCipher.secondRow) {
                            getCipher.firstColumn = (getCipher.firstColumn + step - 1) % step;
                            getCipher.secondColumn = (getCipher.secondColumn + step - 1) % step;
                            int firstPosition = (getCipher.firstRow * step) + getCipher.firstColumn;
                            int secondPosition = (getCipher.secondRow * step) + getCipher.secondColumn;
                            decoded[getCipher.index] = table[firstPosition];
                            decoded[getCipher.index + 1] = table[secondPosition];
                        } else {
                            int firstPosition = (getCipher.firstRow * step) + getCipher.secondColumn;
                            int secondPosition = (getCipher.secondRow * step) + getCipher.firstColumn;
                            decoded[getCipher.index] = table[firstPosition];
                            decoded[getCipher.index + 1] = table[secondPosition];
                        }
                    }
                    getCipher.index += 2;
                }
            }
            int position = 0;
            while (position < length) {
                // The XOR with 13722 applies to every character, including an odd trailing one,
                // after the pair stage.
                decoded[position] = (char) (decoded[position] ^ 13722);
                position++;
            }
            return new String(decoded);
        }
    }
}
