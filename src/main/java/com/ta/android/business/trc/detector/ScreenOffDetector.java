/*
 * Returns one decoded label, choosing between two sets of start, length and mask arguments by the
 * parity of a static step counter. decrypt reads length chars from the two-entry table beginning
 * at start, and XORs each with its index times key and with mask while holding the shared
 * getClientAppName lock.
 */
package com.ta.android.business.trc.detector;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.crypto.strings.getClientAppName;

public class ScreenOffDetector extends ADetector implements IDetector {
    // State of the obfuscated control flow.
    private static int flowSeed = 1;
    private static int flowState;
    private static char[] table = {'O', '\u859e'};
    private static long key = -6203944851215972912L;

    @Override
    public String getValue() {
        int step = flowSeed + 91;
        flowState = step % 128;
        String label = (step % 2 != 0
                ? decrypt(ViewConfiguration.getEdgeSlop() - 91, (ViewConfiguration.getMaximumDrawingCacheSize() << 70) + 3,
                (char) Color.green(1))
                : decrypt(ViewConfiguration.getEdgeSlop() >> 16, 2 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                (char) Color.green(0))).intern();
        int nextStep = flowSeed + 111;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            return label;
        }
        // Trap branch of the obfuscated control flow
        int trap = 11 / 0;
        return label;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int start, int length, char mask) {
        // Output char i reads table[i + start], so start plus length must stay within the table's
        // two entries. For example, start 0 with length 2 reads both entries: the first is XORed
        // only with mask, the second also with key once.
        String result;
        synchronized (getClientAppName.lock) {
            char[] output = new char[length];
            getClientAppName.index = 0;
            while (getClientAppName.index < length) {
                output[getClientAppName.index] = (char) (table[getClientAppName.index + start] ^ getClientAppName.index * key ^ mask);
                getClientAppName.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
