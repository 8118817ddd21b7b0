/*
 * Returns Build.FINGERPRINT, or a constant from a local getCipher when it is null or empty.
 * stateCounter is only read in this class, so from its initial 1 the first parity test sees 2 and
 * the second sees 12. Both are even, so each call takes the fingerprint path. getCipher decodes
 * characters two at a time through a square lookup table and then XORs every char with a fixed
 * mask. It holds a lock because its working variables are static fields of the getCipher class.
 */
package com.ta.android.business.trc.detector;

import android.os.Build;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;

import com.decoder.state.getCipher;

/**
 * Returns the Build.FINGERPRINT of the device.
 * If it is missing or empty, a fixed fallback value is returned.
 */
public class FingerprintDetector extends ADetector implements IDetector {

    @Override
    public String getValue() {
        int next = stateCounter + 1;
        sequenceIndex = next % 128;
        if (next % 2 == 0) {
            String fingerPrint = Build.FINGERPRINT;
            if (fingerPrint == null || fingerPrint.isEmpty()) {
                // convertQuartSecToDecDegrees(0) is 0.0, so the sign term is 0 and the shift is
                // 109. lastIndexOf on an empty text returns -1, so the length is 5.
                double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                fingerPrint = getCipher("",
                        (byte) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 109),
                        TextUtils.lastIndexOf("", '0', 0) + 6).intern();
            }
            next = stateCounter + 11;
            sequenceIndex = next % 128;
            if (next % 2 != 0) {
                int quotient = 17 / 0;
            }
            return fingerPrint;
        }
        throw null;
    }

    private static char[] keyTable = {};
    /**
     * Row width of the table. A char maps to row * width + column, so the table needs width *
     * width entries.
     */
    private static char alphabetSize = (char) ( 1 + 1 );

    /**
     * Decodes an obfuscated string constant with a pair-wise table substitution.
     */
    private static String getCipher(String encoded, byte shift, final int length) {
        // source must hold at least length chars, or the reads below run past its end.
        char[] source = (char[]) (encoded != null ? encoded.toCharArray() : null);
        synchronized (getCipher.lock) {
            char[] table = keyTable;
            char width = alphabetSize;
            char[] out = new char[length];
            // An odd trailing character is only shifted; the rest is decoded in pairs.
            int pairEnd;
            if (length % 2 != 0) {
                pairEnd = length - 1;
                out[pairEnd] = (char) (source[pairEnd] - shift);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                getCipher.index = 0;
                while (getCipher.index < pairEnd) {
                    getCipher.first = source[getCipher.index];
                    getCipher.second = source[getCipher.index + 1];
                    // A pair of identical chars is not looked up; each char is only shifted down.
                    if (getCipher.first == getCipher.second) {
                        out[getCipher.index] = (char) (getCipher.first - shift);
                        out[getCipher.index + 1] = (char) (getCipher.second - shift);
                    } else {
                        // Row and column come from dividing by width: with width 2, char 3 is row
                        // 1, column 1.
                        getCipher.firstRow = getCipher.first / width;
                        getCipher.firstColumn = getCipher.first % width;
                        getCipher.secondRow = getCipher.second / width;
                        getCipher.secondColumn = getCipher.second % width;
                        // For a shared column, each row steps back one with wraparound; adding
                        // width - 1 keeps the value non-negative. With width 2, chars 1 and 3
                        // (rows 0 and 1, column 1) become rows 1 and 0, which are table positions
                        // 3 and 1.
                        if (getCipher.firstColumn == getCipher.secondColumn) {
                            getCipher.firstRow = (getCipher.firstRow + width - 1) % width;
                            getCipher.secondRow = (getCipher.secondRow + width - 1) % width;
                            int firstPosition = (getCipher.firstRow * width) + getCipher.firstColumn;
                            int secondPosition = (getCipher.secondRow * width) + getCipher.secondColumn;
                            out[getCipher.index] = table[firstPosition];
                            out[getCipher.index + 1] = table[secondPosition];
                        } else {
                            // For a shared row, each column steps back one with the same
                            // wraparound.
                            if (getCipher.firstRow == getCipher.secondRow) {
                                getCipher.firstColumn = (getCipher.firstColumn + width - 1) % width;
                                getCipher.secondColumn = (getCipher.secondColumn + width - 1) % width;
                                int firstPosition = (getCipher.firstRow * width) + getCipher.firstColumn;
                                int secondPosition = (getCipher.secondRow * width) + getCipher.secondColumn;
                                out[getCipher.index] = table[firstPosition];
                                out[getCipher.index + 1] = table[secondPosition];
                            } else {
                                // When neither row nor column is shared, the two chars swap
                                // columns and take the opposite corners of their rectangle.
                                int firstPosition = (getCipher.firstRow * width) + getCipher.secondColumn;
                                int secondPosition = (getCipher.secondRow * width) + getCipher.firstColumn;
                                out[getCipher.index] = table[firstPosition];
                                out[getCipher.index + 1] = table[secondPosition];
                            }
                        }
                    }
                    getCipher.index += 2;
                }
            }
            // The XOR covers every char, including the shifted equal pairs and the odd trailing
            // char.
            for (int position = 0; position < length; position++)
                out[position] = (char) (out[position] ^ 0x359a);
            return new String(out);
        }
    }

    // Rolling counters; their parity selects between normal and trap branches.
    private static int sequenceIndex;
    private static int stateCounter = 1;

}
