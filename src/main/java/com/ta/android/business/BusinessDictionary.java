/*
 * Exposes two public constants, a label string and a decimal identifier, both fixed once in the
 * static initializer. The initializer calls initCipherState first and only then decipherString, so
 * the label is decoded after the table and grid size are set. decipherString walks its input two
 * characters at a time over a square table, keeping its loop counter and per-pair values in the
 * shared static fields of PairCipherState under that class's lock, so concurrent decodes cannot
 * overwrite each other's working values. Every decoded character is then XOR-masked with one fixed
 * constant.
 */
package com.ta.android.business;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.lorrivel.state.PairCipherState;

public class BusinessDictionary {
    private static char[] cipherTable;
    private static int seed = 1;
    private static char gridSize;
    private static int tableOffset;

    static {
        initCipherState();
        // The offset is 86 plus the caps mode of an empty string, and the length is 20 plus the
        // top byte of the maximum drawing cache size; interning makes equal strings share one
        // instance.
        LABEL_DETECTOR_LOCK_SCREEN = decipherString("", (byte) (TextUtils.getCapsMode("", 0, 0) + 86), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 20).intern();
        ID_DECIMAL_DETECTOR_LOCK_SCREEN = 1117446;
        // The seed steps forward by 5 and tableOffset takes it modulo 128, keeping it within 0 to
        // 127; with seed 1 it becomes 6.
        int next = seed + 5;
        tableOffset = next % 128;
        int mod = next % 2;
    }

    public static final String LABEL_DETECTOR_LOCK_SCREEN;
    public static int ID_DECIMAL_DETECTOR_LOCK_SCREEN;

    // Decodes a string enciphered pairwise on a square table, then XOR-masked.
    private static String decipherString(String word, byte offset, int length) {
        // Characters are read by index up to length, so word must hold at least length characters.
        char[] chars = word != null ? word.toCharArray() : null;
        String decoded;
        synchronized (PairCipherState.lock) {
            char[] table = cipherTable;
            char grid = gridSize;
            char[] out = new char[length];
            int pairLength = length;
            // An odd length leaves the last character unpaired, and it is only shifted back by
            // offset; for length 5 the pairs cover indices 0 to 3 and index 4 is handled here.
            if (length % 2 != 0) {
                pairLength = length - 1;
                out[pairLength] = (char) (chars[pairLength] - offset);
            }
            if (pairLength > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < pairLength) {
                    PairCipherState.first = chars[PairCipherState.index];
                    PairCipherState.second = chars[PairCipherState.index + 1];
                    // Two equal characters are not located on the table; both are just shifted
                    // back by offset.
                    if (PairCipherState.first == PairCipherState.second) {
                        out[PairCipherState.index] = (char) (PairCipherState.first - offset);
                        out[PairCipherState.index + 1] = (char) (PairCipherState.second - offset);
                    } else {
                        // Each character is split into a row and a column on the grid; with grid
                        // 4, character 13 lies in row 3, column 1.
                        PairCipherState.firstRow = PairCipherState.first / grid;
                        PairCipherState.firstColumn = PairCipherState.first % grid;
                        PairCipherState.secondRow = PairCipherState.second / grid;
                        PairCipherState.secondColumn = PairCipherState.second % grid;
                        // Same column: both rows step back by one, and adding grid before
                        // subtracting keeps the value non-negative, so row 0 wraps to grid - 1 (3
                        // for grid 4).
                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                            PairCipherState.firstRow = ((PairCipherState.firstRow + grid) - 1) % grid;
                            PairCipherState.secondRow = ((PairCipherState.secondRow + grid) - 1) % grid;
                            int firstCell = (PairCipherState.firstRow * grid) + PairCipherState.firstColumn;
                            int secondCell = (PairCipherState.secondRow * grid) + PairCipherState.secondColumn;
                            out[PairCipherState.index] = table[firstCell];
                            out[PairCipherState.index + 1] = table[secondCell];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstColumn = ((PairCipherState.firstColumn + grid) - 1) % grid;
                            PairCipherState.secondColumn = ((PairCipherState.secondColumn + grid) - 1) % grid;
                            int firstCell = (PairCipherState.firstRow * grid) + PairCipherState.firstColumn;
                            int secondCell = (PairCipherState.secondRow * grid) + PairCipherState.secondColumn;
                            out[PairCipherState.index] = table[firstCell];
                            out[PairCipherState.index + 1] = table[secondCell];
                        } else {
                            int firstCell = (PairCipherState.firstRow * grid) + PairCipherState.secondColumn;
                            int secondCell = (PairCipherState.secondRow * grid) + PairCipherState.firstColumn;
                            out[PairCipherState.index] = table[firstCell];
                            out[PairCipherState.index + 1] = table[secondCell];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            // The mask covers every position, including the unpaired last one and equal pairs.
            for (int i = 0; i < length; i++) {
                out[i] = (char) (out[i] ^ 0x359a);
            }
            decoded = new String(out);
        }
        return decoded;
    }

    /**
     * Must run before any decode, because decipherString reads cipherTable and gridSize.
     */
    static void initCipherState() {
        cipherTable = new char[]{};
        gridSize = (char) 4;
    }
}
