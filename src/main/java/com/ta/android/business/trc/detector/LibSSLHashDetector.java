/*
 * Returns the hashB64 digest of a file whose path is a decoded constant, or a decoded fallback
 * string when reading it throws IOException. Strings are decoded by XORing each char with its
 * index times a seed and with the class key, using the shared cipher fields under cipher.lock.
 */
package com.ta.android.business.trc.detector;

import com.crypto.strings.cipher;

import java.io.IOException;

public class LibSSLHashDetector extends ADetector implements IDetector {
    // State of the obfuscated control flow.
    private static int flowSeed;
    private static long key = -6275002232988327066L;
    private static int flowState = 1;

    @Override
    public String getValue() {
        int step = flowSeed + 27;
        flowState = step % 128;
        int parity = step % 2;
        final String filePath = decrypt("",
                35671 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern();
        String label;
        try {
            label = hashB64(getFile(filePath));
        } catch (IOException e) {
            label = decrypt("", (android.os.Process.myTid() >> 22) + 59183).intern();
        }
        int nextStep = flowState + 43;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            return label;
        }
        // Trap branch of the obfuscated control flow
        ((LibSSLHashDetector) null).superHashCode();
        throw null;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int seed) {
        // Each output char is chars[i] XOR (i times seed) XOR key, truncated to 16 bits, so the
        // result has the input's length. With seed 3, the char at index 2 is XORed with 6 before
        // the key.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (cipher.lock) {
            // seed and index are shared static fields of cipher, so they must be set and read only
            // while the lock is held.
            cipher.seed = seed;
            char[] output = new char[chars.length];
            cipher.index = 0;
            while (cipher.index < chars.length) {
                output[cipher.index] = (char) (chars[cipher.index] ^ cipher.index * cipher.seed ^ key);
                cipher.index++;
            }
            result = new String(output);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
