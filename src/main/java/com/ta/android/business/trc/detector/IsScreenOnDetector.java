/*
 * Reports whether the screen is on as one of two decoded strings. It starts from a default label
 * and swaps in a second one only when the PowerManager service is present and isScreenOn returns
 * true. The service name and both labels come from decrypt, which expands its input with the class
 * key through the shared extractIV helper under its lock.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.ViewConfiguration;

import com.crypto.strings.extractIV;

/**
 * Class detecting whether the device's screen is on or not.
 */
public class IsScreenOnDetector extends ADetector implements IDetector {
    // State of the obfuscated control flow.
    private static int flowState = 1;
    private static int flowSeed;
    private static long key = 1043281683621204676L;
    private final Context context;

    public IsScreenOnDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        // This default stands for both a missing PowerManager and a screen that is off.
        String label = decrypt("",
                (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1).intern();
        PowerManager powerManager = (PowerManager) context.getSystemService(decrypt("",
                ViewConfiguration.getKeyRepeatTimeout() >> 16).intern());
        if (powerManager != null) {
            int step = flowSeed + 23;
            flowState = step % 128;
            int parity = step % 2;
            if (powerManager.isScreenOn()) {
                int nextStep = flowState + 47;
                flowSeed = nextStep % 128;
                int nextParity = nextStep % 2;
                label = decrypt("", ViewConfiguration.getTouchSlop() >> 8)
                        .intern();
            }
        }
        return label;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int shift) {
        // extractIV.expand builds a buffer whose first four chars act as a mask. Every later char
        // is XORed with mask char index % 4 and with its distance from position 4 multiplied by
        // key, and the four mask chars are dropped from the result. For example, the char at index
        // 6 uses mask char 2 and offset 2.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // index and offset are shared static fields of extractIV, hence the lock around the whole
        // loop.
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
