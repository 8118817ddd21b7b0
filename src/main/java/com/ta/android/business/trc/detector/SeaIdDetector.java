/*
 * Returns one decoded constant, with the shift for decrypt picked by the parity of a static step
 * counter. decrypt reads its input back to front, maps each symbol through a lookup table and
 * subtracts a fixed offset. Two static flags choose the input: the ISO-8859-1 bytes of byteInput
 * when useBytes is set, otherwise the chars of charInput when useChars is set, otherwise intInput.
 * Any throwable raised while decoding is rethrown unchecked.
 */
package com.ta.android.business.trc.detector;

import android.graphics.Color;

import com.crypto.strings.cipherKey;

public class SeaIdDetector extends ADetector implements IDetector {
    private static boolean useBytes = true;
    // State of the obfuscated control flow.
    private static int flowSeed;
    private static int flowState = 1;
    private static char[] table = {};
    private static boolean useChars = true;
    private static int offset = 230;

    @Override
    public String getValue() {
        int step = flowSeed + 71;
        flowState = step % 128;
        return decrypt(null, "", null,
                step % 2 == 0 ? 126 >> Color.alpha(1) : 127 - Color.alpha(0)).intern();
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String charInput, String byteInput, int[] intInput, int shift) {
        try {
            // ISO-8859-1 turns each char below 256 into one byte of equal value, but Java bytes
            // are signed, so values above 127 arrive negative and lower the table index.
            byte[] bytes = byteInput != null ? byteInput.getBytes("ISO-8859-1") : null;
            char[] chars = charInput != null ? charInput.toCharArray() : null;
            String result;
            synchronized (cipherKey.lock) {
                // The static table and offset are read into locals inside the lock. Returning from
                // within the synchronized block still releases the lock.
                char[] table = SeaIdDetector.table;
                int offset = SeaIdDetector.offset;
                if (useBytes) {
                    char[] output = new char[cipherKey.length = bytes.length];
                    cipherKey.index = 0;
                    while (cipherKey.index < cipherKey.length) {
                        // Output char i comes from input position length - 1 - i. For example,
                        // with shift 126 a byte of 2 selects table[128], and 230 is subtracted
                        // from that entry to form the char.
                        output[cipherKey.index] = (char) (table[bytes[cipherKey.length - 1 - cipherKey.index] + shift] - offset);
                        cipherKey.index++;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[cipherKey.length = chars.length];
                    cipherKey.index = 0;
                    while (cipherKey.index < cipherKey.length) {
                        // The char and int branches subtract shift instead of adding it, so the
                        // same shift moves the table index the opposite way from the byte branch.
                        output[cipherKey.index] = (char) (table[chars[cipherKey.length - 1 - cipherKey.index] - shift] - offset);
                        cipherKey.index++;
                    }
                    return new String(output);
                }
                char[] output = new char[cipherKey.length = intInput.length];
                cipherKey.index = 0;
                while (cipherKey.index < cipherKey.length) {
                    output[cipherKey.index] = (char) (table[intInput[cipherKey.length - 1 - cipherKey.index] - shift] - offset);
                    cipherKey.index++;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // Every throwable, including the checked UnsupportedEncodingException from getBytes,
            // goes through rethrow, so decrypt needs no throws clause.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged and
        // no RuntimeException is ever returned; the return type only lets callers write throw
        // rethrow(...) for the compiler.
        throw (T) thrown;
    }
}
