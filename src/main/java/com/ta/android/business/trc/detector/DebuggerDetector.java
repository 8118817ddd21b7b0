/*
 * Reports whether debugging is active, as one of two decoded strings. getValue runs both checks:
 * the app's debuggable flag in detectFlag and a secure system setting in detectUsbDebug. It
 * returns the second string if either check is true, otherwise the first. All methods step the
 * shared counters flowIndex2 and flowCounter2, which pick branches by parity. decodeString keeps
 * its loop state in decipher fields under decipher.lock.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.graphics.Color;
import android.provider.Settings;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.decipher;

public class DebuggerDetector extends ADetector implements IDetector {
    private final Context context;
    private static int cursor;
    private static long xorSeed;
    private static int flowCounter2;
    private static char xorMask = '\ua5e7';
    private static int flowIndex2 = 1;

    public DebuggerDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        // Result kept when neither check reports debugging.
        String result = decodeString("", "", "", Color.rgb(0, 0, 0) - 1147446386, (char) (Color.red(0) + 15729)).intern();
        // Both checks run before any decision, so each call reads the flags and the setting and
        // steps the counters twice.
        boolean flagDetected = detectFlag();
        boolean usbDebugDetected = detectUsbDebug();
        if (!flagDetected) {
            int state = flowCounter2 + 85;
            flowIndex2 = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            if (!usbDebugDetected) {
                return result;
            }
        }
        // Replaces the result when either check is true, including when detectFlag alone is true.
        result = decodeString("", "", "", ViewConfiguration.getTouchSlop() >> 8, (char) (12508 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern();
        int exitState = flowCounter2 + 25;
        flowIndex2 = exitState % 128;
        int exitParity = exitState % 2;
        return result;
    }

    // Checks the debuggable bit of the application flags.
    private boolean detectFlag() {
        int state = flowCounter2 + 57;
        flowIndex2 = state % 128;
        // On the odd-parity branch, false comes back exactly when bit 0x2,
        // ApplicationInfo.FLAG_DEBUGGABLE, is clear in the application flags.
        if (state % 2 == 0 ? 1 == (context.getApplicationInfo().flags | 2) : (context.getApplicationInfo().flags & 2) == 0) {
            return false;
        }
        int exitState = flowCounter2 + 85;
        flowIndex2 = exitState % 128;
        if (exitState % 2 != 0) {
            return true;
        }
        throw null;
    }

    // Reads a secure setting whose name is stored encoded.
    private boolean detectUsbDebug() {
        int state = flowIndex2 + 69;
        flowCounter2 = state % 128;
        boolean enabled;
        if (state % 2 != 0) {
            enabled = Settings.Secure.getInt(context.getContentResolver(), decodeString("", "", "", -2086483667 / ExpandableListView.getPackedPositionGroup(1L), (char) Color.alpha(1)).intern(), 0) == 0;
        } else {
            // The default of 0 means a missing setting counts as disabled; only a stored value of
            // 1 makes the result true.
            enabled = Settings.Secure.getInt(context.getContentResolver(), decodeString("", "", "", -2086483667 - ExpandableListView.getPackedPositionGroup(0L), (char) Color.alpha(0)).intern(), 0) == 1;
        }
        int exitState = flowIndex2 + 101;
        flowCounter2 = exitState % 128;
        if (exitState % 2 == 0) {
            return enabled;
        }
        throw null;
    }

    // Decodes an embedded string with a keystream derived from the seed and key characters.
    private static String decodeString(String seed, String key, String encoded, int keyOffset, char seedMask) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (decipher.lock) {
            // Seed and key are cloned so the per-call mutation leaves the caller's arrays intact;
            // each needs at least four characters because indices run up to 3.
            char[] state = seedChars.clone();
            char[] carry = keyChars.clone();
            state[0] = (char) (state[0] ^ seedMask);
            carry[2] = (char) (carry[2] + keyOffset);
            int length = encodedChars.length;
            char[] decoded = new char[length];
            decipher.index = 0;
            while (decipher.index < length) {
                int carryIndex = (decipher.index + 2) % 4;
                int stateIndex = (decipher.index + 3) % 4;
                // Multiply-with-carry step: state times 32718 plus a carry, reduced mod 65535,
                // with the quotient kept as the next carry. Index 0 reads state[0] and carry[2]
                // and writes slot 3.
                decipher.charValue = (char) (((state[decipher.index % 4] * 32718) + carry[carryIndex]) % 65535);
                carry[stateIndex] = (char) (((state[stateIndex] * 32718) + carry[carryIndex]) / 65535);
                state[stateIndex] = decipher.charValue;
                // Each output character is the fresh state XORed with the encoded character and
                // the three static mask values, so the output length equals the encoded length.
                decoded[decipher.index] = (char) (int) (state[stateIndex] ^ encodedChars[decipher.index] ^ xorSeed ^ cursor ^ xorMask);
                decipher.index++;
            }
            return new String(decoded);
        }
    }
}
