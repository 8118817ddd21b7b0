/*
 * Produces the SDK version string by decoding a constant through decode, which combines a
 * char-pair table lookup, a salt shift and a fixed XOR. getSDKVersion picks a length and salt from
 * the parity of seed and hands them to decode. decode holds TableDecodeState's lock because it
 * keeps its loop position and working chars in that shared static state.
 */
package com.alremex.bfi.sea.wrapper.filtered;

import android.os.Process;
import android.os.SystemClock;

import com.strings.decode.TableDecodeState;

public class Filtered {

    /**
     * Substitution table read as rows of alphabetLength entries; decode indexes it as row *
     * alphabetLength + column.
     */
    private static char[] array = {};

    private static char alphabetLength = 3 ;
    // seed is never changed, so only the first branch in getSDKVersion is taken.
    private static int seed = 1;
    private static int slot = 0;
    public static String getSDKVersion() {

            // turn is 1 + 123 = 124, so parity is 0.
            int turn = seed + 123;
            slot = turn % 128;
            int parity = turn % 2;
            int first = 0;
            byte salt;
            if (parity == 0) {
                first = 5 - Process.getGidForName("");
                long uptime = SystemClock.uptimeMillis();
                // salt is the sign of uptime plus 86, so with a positive uptime it is 87.
                salt = (byte) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 86);

            } else {
                first = 4 - Process.getGidForName("");
                long uptime = SystemClock.uptimeMillis();
                salt = (byte) (20 % (uptime < 1L ? -1 : uptime == 1L ? 0 : 1));
            }


                // intern returns a canonical instance, so repeated calls share one string object.
                String versionSDK = decode(first, "", salt).intern();

                return versionSDK;

    }


    // Decodes char pairs through a substitution table, shifts an odd last char by salt, then XORs every char.
    private static String decode(int length, String str, byte salt) {

        // length must not exceed the length of secret, or indexing throws.
        char[] secret = str != null ? str.toCharArray() : null;
        synchronized (TableDecodeState.lock) {
            char[] array = Filtered.array;
            char alphabetLength = Filtered.alphabetLength;

            char[] subStr = new char[length];
            int loopStart = length;
            // An odd length decodes its last char by subtracting salt only, which leaves an even
            // prefix for pair decoding.
            if (length % 2 != 0) {
                subStr[(length - 1)] = (char) (secret[(length - 1)] - salt);
                loopStart = length - 1;
            }
            if (loopStart > 1) {
                TableDecodeState.countE = 0;
                while (TableDecodeState.countE < loopStart) {
                    TableDecodeState.charA = secret[TableDecodeState.countE];
                    TableDecodeState.charC = secret[TableDecodeState.countE + 1];
                    // A pair of equal chars bypasses the table, and each char is just shifted down
                    // by salt.
                    if (TableDecodeState.charA == TableDecodeState.charC) {
                        subStr[TableDecodeState.countE] = (char) (TableDecodeState.charA - salt);
                        subStr[TableDecodeState.countE + 1] = (char) (TableDecodeState.charC - salt);
                        TableDecodeState.countE += 2;
                        continue;
                    }
                    // Each char maps to a row (quotient) and a column (remainder); with
                    // alphabetLength 3, char 7 is row 2, column 1.
                    TableDecodeState.countD = TableDecodeState.charA / alphabetLength;
                    TableDecodeState.countJ = TableDecodeState.charA % alphabetLength;
                    TableDecodeState.countB = TableDecodeState.charC / alphabetLength;
                    TableDecodeState.countG = TableDecodeState.charC % alphabetLength;
                    // Same column: both rows step back by one with wrap, e.g. row 0 becomes row 2.
                    if (TableDecodeState.countJ == TableDecodeState.countG) {
                        TableDecodeState.countD = (TableDecodeState.countD + alphabetLength - 1) % alphabetLength;
                        TableDecodeState.countB = (TableDecodeState.countB + alphabetLength - 1) % alphabetLength;
                        int firstIndex = TableDecodeState.countD * alphabetLength + TableDecodeState.countJ;
                        int secondIndex = TableDecodeState.countB * alphabetLength + TableDecodeState.countG;
                        subStr[TableDecodeState.countE] = array[firstIndex];
                        subStr[TableDecodeState.countE + 1] = array[secondIndex];
                    } else if (TableDecodeState.countD == TableDecodeState.countB) {
                        TableDecodeState.countJ = (TableDecodeState.countJ + alphabetLength - 1) % alphabetLength;
                        TableDecodeState.countG = (TableDecodeState.countG + alphabetLength - 1) % alphabetLength;
                        int firstIndex = TableDecodeState.countD * alphabetLength + TableDecodeState.countJ;
                        int secondIndex = TableDecodeState.countB * alphabetLength + TableDecodeState.countG;
                        subStr[TableDecodeState.countE] = array[firstIndex];
                        subStr[TableDecodeState.countE + 1] = array[secondIndex];
                    } else {
                        int firstIndex = TableDecodeState.countD * alphabetLength + TableDecodeState.countG;
                        int secondIndex = TableDecodeState.countB * alphabetLength + TableDecodeState.countJ;
                        subStr[TableDecodeState.countE] = array[firstIndex];
                        subStr[TableDecodeState.countE + 1] = array[secondIndex];
                    }
                    TableDecodeState.countE += 2;
                }
            }
            int i = 0;
            // The XOR is the last step and applies to every output char, including the
            // salt-shifted ones.
            while (i < length) {
                subStr[i] ^= 13722;
                i++;
            }
            return new String(subStr);
        }


    }
}
