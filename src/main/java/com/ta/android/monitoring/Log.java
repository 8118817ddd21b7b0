/*
 * Provides a logging front end whose tag and separators are decoded at class load from a key table
 * that initialize sets up. trace would write through android.util.Log.e with a line built by
 * format, but only when LOGS_ENABLED is true, which it is not. The int fields index and counter
 * are stepped with modular arithmetic on each call but feed no output.
 */
package com.ta.android.monitoring;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.strings.cipherKey;

/**
 * A replacement of the standard Android Log API.
 * <p/>
 * If LOGS_ENABLED is true, message are displayed in the console. If not,
 * messages are never shown (but variables used for the logs messages are still
 * being computed).
 */
public class Log {

    /**
     * Compile-time constant gate: while false, trace skips both the Log.e call and the format call
     * that builds its argument.
     */
    private static final boolean LOGS_ENABLED = false;

    private static boolean enabled;
    private static char[] key;
    private static boolean active;
    private static int offset;
    private static int counter = 1;

    private static final String TAG;

    private static int index;

    static {
        // Must run before decoding TAG, because decryptText reads key, offset and active, which
        // are unset until initialize assigns them.
        initialize();
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        TAG = decryptText(null, "", null,
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 128).intern();
        // With counter at its initial 1, next is 50, so index becomes 50, and because 50 is even
        // the branch below is not taken.
        int next = counter + 49;
        index = next % 128;
        if ((next % 2 != 0 ? 32 : 3) == 32) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static void trace(String tag, String message) {
        int next = index + 89;
        counter = next % 128;
        int parity = next % 2;
        if (LOGS_ENABLED)
            android.util.Log.e(TAG, format(tag, message));
    }

    private static String format(String tag, String message) {
        String result = new StringBuilder()
                .append(decryptText(null, "", null, 127 - TextUtils.getOffsetAfter("", 0)).intern())
                .append(tag)
                .append(decryptText(null, "", null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
                        .intern())
                .append(message).toString();
        // index keeps the value 50 from class load, so next is 63, which is odd; the test picks 43
        // and result is returned.
        int next = index + 13;
        counter = next % 128;
        if ((next % 2 == 0 ? 39 : 43) != 39) {
            return result;
        }
        try {
            ((Log) null).super$hashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Casting to the generic T lets a checked exception, such as the one getBytes may declare,
     * leave decryptText without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Sets active to true, so decryptText takes its byte-array branch; the enabled and int-array
     * branches are skipped while active stays true.
     */
    static void initialize() {
        active = true;
        key = new char[]{};
        enabled = true;
        offset = 180;
    }

    /**
     * Decodes an obfuscated string by reading the input backwards and looking
     * each value up in the key table.
     */
    private static String decryptText(String inputText,
                                      String inputString,
                                      int[] inputData,
                                      int chunkSizeForKey1) {
        try {
            byte[] convert = (byte[]) (inputString != null ? inputString.getBytes("ISO-8859-1") : inputString);
            char[] inputChars = (char[]) (inputText != null ? inputText.toCharArray() : inputText);
            String decoded;
            // cipherKey.position and cipherKey.length are shared static fields, so every decode
            // holds cipherKey.lock to stop concurrent decodes from interleaving.
            synchronized (cipherKey.lock) {
                char[] key1 = key;
                int key2 = offset;
                if (active) {
                    char[] result = new char[cipherKey.length = convert.length];
                    cipherKey.position = 0;
                    while (cipherKey.position < cipherKey.length) {
                        // Reads the input backwards: output i comes from byte length-1-i, plus
                        // chunkSizeForKey1, used as an index into key, and then offset is
                        // subtracted.
                        result[cipherKey.position] = (char) (key1[convert[cipherKey.length - 1 - cipherKey.position]
                                + chunkSizeForKey1] - key2);
                        cipherKey.position++;
                    }
                    return new String(result);
                }
                if (enabled) {
                    char[] result = new char[cipherKey.length = inputChars.length];
                    cipherKey.position = 0;
                    while (cipherKey.position < cipherKey.length) {
                        result[cipherKey.position] = (char) (key1[inputChars[cipherKey.length - 1 - cipherKey.position]
                                - chunkSizeForKey1] - key2);
                        cipherKey.position++;
                    }
                    return new String(result);
                }
                char[] result = new char[cipherKey.length = inputData.length];
                cipherKey.position = 0;
                while (cipherKey.position < cipherKey.length) {
                    result[cipherKey.position] = (char) (key1[inputData[cipherKey.length - 1 - cipherKey.position]
                            - chunkSizeForKey1] - key2);
                    cipherKey.position++;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }

}
