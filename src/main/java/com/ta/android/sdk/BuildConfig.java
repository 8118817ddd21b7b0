package com.ta.android.sdk;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.security.cipher.BaseCipherKey;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME;
    public static final String VERSION_NAME;
    public static final String globalMock;
    public static final String BUILD_TYPE;
    private static int slot = 0;
    private static int offset = 1;
    private static int[] keyTable;

    static {
        BuildConfig.initKeyTable();
        globalMock = decryptString(new int[]{682870718, -75387960, 344853816, -1093405304},
            (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5).intern();
        VERSION_NAME = decryptString(
            new int[]{-2079498023, -1865311178, 46945261, 1825975165}, 5 - TextUtils.lastIndexOf("", '0', 0, 0)).intern();
        BUILD_TYPE = decryptString(new int[]{-1216376305, 1680078324, 649028729, 927348134},
            7 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
        LIBRARY_PACKAGE_NAME = decryptString(
            new int[]{-1795531272, -247141308, -1551930381, -95930424, 310761247, -1731800199, 1476453668, 1700019585, -204924080, -347014326},
            (ViewConfiguration.getLongPressTimeout() >> 16) + 18).intern();
        int i = (BuildConfig.offset + 39);
        BuildConfig.slot = (i % 128);
        if (i % 2 != 0) {
            throw null;
        }
    }

    /**
     * Decryption string.
     *
     * @param secretBytes contain secret data
     * @param offset      number of characters of the decoded result to keep.
     * @return decoded string.
     */
    private static String decryptString(int[] secretBytes, int offset) {
        synchronized (BaseCipherKey.lock) {
            char[] inputBuf = new char[4];
            int i;
            char[] result = new char[secretBytes.length << 1];
            //Copy key table
            int[] table = keyTable.clone();

            for (BaseCipherKey.tableC = 0; BaseCipherKey.tableC < secretBytes.length; BaseCipherKey.tableC += 2) {

                inputBuf[0] = (char) (secretBytes[BaseCipherKey.tableC] >> 16);
                inputBuf[1] = (char) secretBytes[BaseCipherKey.tableC];

                inputBuf[2] = (char) (secretBytes[BaseCipherKey.tableC + 1] >> 16);
                inputBuf[3] = (char) secretBytes[BaseCipherKey.tableC + 1];

                BaseCipherKey.tableB = (inputBuf[0] << 16) + inputBuf[1];
                BaseCipherKey.tableA = (inputBuf[2] << 16) + inputBuf[3];

                BaseCipherKey.reverseArray(table);
                for (i = 0; i < 16; i++) {
                    BaseCipherKey.tableB ^= table[i];
                    BaseCipherKey.tableA ^= BaseCipherKey.sboxMix(BaseCipherKey.tableB);
                    int swap = BaseCipherKey.tableB;
                    BaseCipherKey.tableB = BaseCipherKey.tableA;
                    BaseCipherKey.tableA = swap;
                }
                int swap = BaseCipherKey.tableB;
                BaseCipherKey.tableB = BaseCipherKey.tableA;
                BaseCipherKey.tableA = swap;

                BaseCipherKey.tableA ^= table[16];
                BaseCipherKey.tableB ^= table[17];

                inputBuf[0] = (char) (BaseCipherKey.tableB >>> 16);
                inputBuf[1] = (char) BaseCipherKey.tableB;
                inputBuf[2] = (char) (BaseCipherKey.tableA >>> 16);
                inputBuf[3] = (char) BaseCipherKey.tableA;
                BaseCipherKey.reverseArray(table);
                result[BaseCipherKey.tableC << 1] = inputBuf[0];
                result[(BaseCipherKey.tableC << 1) + 1] = inputBuf[1];
                result[(BaseCipherKey.tableC << 1) + 2] = inputBuf[2];
                result[(BaseCipherKey.tableC << 1) + 3] = inputBuf[3];
            }
            return new String(result, 0, offset);
        }
    }

    static void initKeyTable() {
        // Placeholder key table (18 words)
        keyTable = new int[]{0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0};
    }

}
