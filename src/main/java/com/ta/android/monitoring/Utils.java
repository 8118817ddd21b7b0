/*
 * Compares a decoded build-type string with a second decoded value and, when they differ, posts a
 * trace of the app's package name to the main thread. Both strings, and DEV_WARNING_MESSAGE at
 * class load, come from decryptText, a 16-round Feistel decoder keyed by keySchedule. The static
 * initializer runs initKeys first because decryptText clones keySchedule. seed and state are
 * stepped on each call but feed no output.
 */
package com.ta.android.monitoring;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.strings.BaseCipherKey;

/**
 * A collection of static utility methods.
 *
 *
 */
public class Utils {

    private static int[] keySchedule;

    private static int seed = 1;

    private static final String DEV_WARNING_MESSAGE;

    private static int state;

    static {
        initKeys();
        DEV_WARNING_MESSAGE = decryptText(new int[]{},
                Color.blue(0) + 46).intern();
        // With seed at 1, next is 114, so state becomes 114, and because 114 is even the branch is
        // skipped.
        int next = seed + 113;
        state = next % 128;
        if ((next % 2 != 0 ? 1 : 0) == 1) {
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Build type warning check.
     *
     * Posts a warning task on the main thread when the decoded build type does
     * not match the expected one.
     *
     * @param context the app context
     */
    public static void buildTypeWarning(Context context) {
        int next = seed + 59;
        state = next % 128;
        int parity = next % 2;
        final String enabledBuild = decryptText(new int[]{},
                7 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
        int[] expectedData = {};
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        if (!enabledBuild.equals(decryptText(expectedData,
                (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 8).intern())) {
            // A Handler on the main Looper makes the trace run on the UI thread whatever thread
            // called this method.
            Handler handler = new Handler(Looper.getMainLooper());
            // The warning is traced under the SDK tag with the application's package.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Log.trace(Monitor.Tags.SDK.getTag(), context.getPackageName());
                }
            });
            int after = seed + 65;
            state = after % 128;
            int afterParity = after % 2;
        }
    }

    /**
     * Decodes an obfuscated string, two ints (four chars) per block, with a
     * 16-round Feistel network over the key schedule.
     */
    private static String decryptText(int[] inputData, int chunkSize) {
        String decoded;
        synchronized (BaseCipherKey.lock) {
            int i = 0;
            char[] inputChars = new char[4];
            int j = 0;
            // Each input int yields two 16-bit chars, so the buffer holds two chars per int before
            // it is cut to chunkSize.
            char[] result = new char[inputData.length * 2];
            int[] decryptionKey = keySchedule.clone();

            // tableC advances by two per pass, once in the body and once here, so each block
            // consumes an int pair; tableC values 0, 2 and 4 write result from indices 0, 4 and 8.
            for (BaseCipherKey.tableC = 0; BaseCipherKey.tableC < inputData.length; BaseCipherKey.tableC++) {
                inputChars[0] = (char) ((int) inputData[BaseCipherKey.tableC] >> 16);
                inputChars[1] = (char) inputData[BaseCipherKey.tableC];
                inputChars[2] = (char) ((int) inputData[BaseCipherKey.tableC + 1] >> 16);
                inputChars[3] = (char) inputData[BaseCipherKey.tableC + 1];

                // The four chars are rejoined into two 32-bit halves, with tableB on the left and
                // tableA on the right.
                BaseCipherKey.tableB = (inputChars[0] << 16) + inputChars[1];
                BaseCipherKey.tableA = (inputChars[2] << 16) + inputChars[3];

                // Reversing the schedule makes the rounds apply the subkeys in reverse order, as
                // Feistel decryption needs; the second reversal restores the order for the next
                // block.
                BaseCipherKey.reverseArray(decryptionKey);

                for (i = 0; i < 16; i++) {
                    BaseCipherKey.tableB ^= decryptionKey[i];
                    BaseCipherKey.tableA ^= BaseCipherKey.sboxMix(BaseCipherKey.tableB);

                    j = BaseCipherKey.tableB;
                    BaseCipherKey.tableB = BaseCipherKey.tableA;
                    BaseCipherKey.tableA = j;
                }

                // Undoes the swap made by the last round before the final XOR with subkeys 16 and
                // 17, so the schedule must hold at least 18 entries.
                j = BaseCipherKey.tableB;
                BaseCipherKey.tableB = BaseCipherKey.tableA;
                BaseCipherKey.tableA = j;

                BaseCipherKey.tableA ^= decryptionKey[16];
                BaseCipherKey.tableB ^= decryptionKey[17];
                int leftCopy = BaseCipherKey.tableB;
                int rightCopy = BaseCipherKey.tableA;

                inputChars[0] = (char) (BaseCipherKey.tableB >>> 16);
                inputChars[1] = (char) BaseCipherKey.tableB;
                inputChars[2] = (char) (BaseCipherKey.tableA >>> 16);
                inputChars[3] = (char) BaseCipherKey.tableA;

                BaseCipherKey.reverseArray(decryptionKey);

                result[BaseCipherKey.tableC << 1] = inputChars[0];
                result[(BaseCipherKey.tableC << 1) + 1] = inputChars[1];
                result[(BaseCipherKey.tableC << 1) + 2] = inputChars[2];
                result[(BaseCipherKey.tableC << 1) + 3] = inputChars[3];
                BaseCipherKey.tableC += 1;
            }
            // Keeps only chunkSize chars, dropping the padding in the last four-char block.
            decoded = new String(result, 0, chunkSize);
        }
        return decoded;
    }

    /**
     * Initialize encryption keys.
     */
    static void initKeys() {
        keySchedule = new int[]{};
    }

}
