/*
 * Hashes a file's contents with hashB64, trying a decoded primary path first and a decoded
 * fallback path only when the primary file is not found. Each failure has its own decoded return
 * value: one when the fallback read fails, another for any other IOException on the primary path.
 * Strings are decoded with the same extractIV mask scheme under extractIV.lock.
 */
package com.ta.android.business.trc.detector;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.crypto.strings.extractIV;

import java.io.FileNotFoundException;
import java.io.IOException;

public class LibWebHashDetector extends ADetector implements IDetector {
    // State of the obfuscated control flow.
    private static int flowSeed = 1;
    private static long key = 2668036649211682619L;
    private static int flowState;

    @Override
    public String getValue() {
        int step = flowSeed + 25;
        flowState = step % 128;
        int parity = step % 2;
        final String primaryPath = decrypt("", View.MeasureSpec.getMode(0) + 1).intern();
        final String fallbackPath = decrypt("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        String label;
        try {
            // FileNotFoundException is caught before its superclass IOException, so only a missing
            // primary file leads to the fallback path; other read errors return at once.
            label = hashB64(getFile(primaryPath));
        } catch (FileNotFoundException e1) {
            try {
                // The fallback digest is returned directly, so the counter update after the try
                // runs only when the primary path succeeds.
                return hashB64(getFile(fallbackPath));
            } catch (IOException e2) {
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                return decrypt("",
                        elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1).intern();
            }
        } catch (IOException e1) {
            return decrypt("", 1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
        }
        int nextStep = flowState + 61;
        flowSeed = nextStep % 128;
        int nextParity = nextStep % 2;
        return label;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int shift) {
        // expand yields four leading mask chars, and each later char is XORed with mask[index % 4]
        // and with (index - 4) * key; the mask is cut from the result.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (extractIV.lock) {
            char[] buffer = extractIV.expand(key, chars, shift);
            extractIV.index = 4;
            while (extractIV.index < buffer.length) {
                extractIV.offset = extractIV.index - 4;
                buffer[extractIV.index] = (char) (buffer[extractIV.index] ^ buffer[extractIV.index % 4] ^ extractIV.offset * key);
                extractIV.index++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }
}
