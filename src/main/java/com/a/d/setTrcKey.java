package com.a.d;

/**
 * Holder of the s-boxes that BaseCipherKey.sboxMix reads. The code's tables that turn its hidden
 * strings into plain text are not part of the project: the boxes are left empty (all zero), so the
 * strings stay hidden.
 */
public final class setTrcKey {
    public static final setTrcKey instance = new setTrcKey();

    public final int[][] sboxes = new int[4][256];
}
