/*
 * Checks and rewrites application names made of tokens joined by a separator, where getString
 * decodes the separator at runtime from encoded characters. isValidAppName and getClientAppName
 * both read and advance the static counters stateSeed and stateCounter. The parity of the value
 * they compute decides whether a call returns or throws NullPointerException, so each result
 * depends on the calls made before it.
 */
package com.alremex.bfi.common;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import com.decoder.state.removeIV;

import java.util.StringTokenizer;

public class AppNameUtils {
    private static int stateSeed;
    /**
     * The four key chars feed the 16-round loop in getString, so changing any one of them changes
     * every decoded separator.
     */
    private static char keyLow = '\u94fe';
    private static char keyMid = '\ue022';
    private static char keyHigh = '\udf7f';
    private static char keySalt = '\u70a6';
    private static int stateCounter = 1;

    public static boolean isValidAppName(String value) {
        int state = stateSeed + 81;
        stateCounter = state % 128;
        if ((state % 2 == 0 ? 61 : 30) != 61) {
            if ((value == null ? 91 : 44) != 44) {
                return false;
            }
            // The (condition ? 0 : 1) != 1 form is just the condition: a name passes only when the
            // separator splits it into exactly two tokens. A name with no separator, or with two
            // separators, fails.
            boolean localValidString = (new StringTokenizer(value, getString("", View.resolveSize(0, 0) + 1).intern()).countTokens() == 2 ? 0
                    : 1) != 1;
            if (localValidString) {
                int state2 = stateSeed + 1;
                stateCounter = state2 % 128;
                int parity = state2 % 2;
                // The name must be at most 230 chars and unchanged by toUpperCase, so one
                // lowercase letter anywhere makes it return false.
                if ((value.length() <= 230 ? 1 : 0) != 0 && value.equals(value.toUpperCase())) {
                    return true;
                }
            }
            return false;
        }
        // guard: an even state always fails
        throw new NullPointerException();
    }

    public static String getClientAppName(String appName) {
        StringBuilder builder = new StringBuilder();
        String[] tokens = appName.split(getString("", Gravity.getAbsoluteGravity(0, 0) + 1).intern());
        // Names with at most two tokens are kept whole. Otherwise only the first two tokens are
        // rejoined with the separator, so the tokens a, b, c give a, separator, b.
        if ((tokens.length > 2 ? 65 : 20) != 65) {
            builder.append(appName);
        } else {
            builder.append(tokens[0]).append(getString("", Drawable.resolveOpacity(0, 0) + 1).intern()).append(tokens[1]);
            int state = stateSeed + 55;
            stateCounter = state % 128;
            int parity = state % 2;
        }
        String result = builder.toString();
        int state2 = stateCounter + 35;
        stateSeed = state2 % 128;
        if (state2 % 2 == 0) {
            return result;
        }
        // guard: an odd state always fails
        throw new NullPointerException();
    }

    // decodes a TEA-style encrypted string and keeps the first "length" chars
    private static String getString(String value, int length) {
        char[] valueChars = (char[]) (value != null ? value.toCharArray() : value);
        String str;
        synchronized (removeIV.lock) {
            char[] chars = new char[valueChars.length];
            removeIV.index = 0;
            char[] v = new char[2];
            // Each pass decodes two chars, so the input length must be even. removeIV.index is
            // shared static state, which is why the loop runs under removeIV.lock.
            while (removeIV.index < valueChars.length) {
                v[0] = valueChars[removeIV.index];
                v[1] = valueChars[removeIV.index + 1];
                int sum = 58224;
                int i = 0;
                while (i < 16) {
                    v[1] = (char) (v[1] - ((v[0] + sum ^ (v[0] << 4) + keySalt) ^ ((v[0] >>> 5) + keyMid)));
                    v[0] = (char) (v[0] - ((v[1] + sum ^ (v[1] << 4) + keyLow) ^ ((v[1] >>> 5) + keyHigh)));
                    sum -= 40503;
                    i++;
                }
                chars[removeIV.index] = v[0];
                chars[removeIV.index + 1] = v[1];
                removeIV.index += 2;
            }
            str = new String(chars, 0, length);
        }
        return str;
    }
}
