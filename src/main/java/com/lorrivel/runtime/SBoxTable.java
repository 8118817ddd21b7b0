package com.lorrivel.runtime;

/**
 * Holder of the s-boxes that ArrayUtils.transform reads. The code's tables that turn its hidden
 * strings into plain text are not part of the project: the boxes are left empty (all zero), so the
 * strings stay hidden.
 */
public final class SBoxTable {
    public static final SBoxTable instance = new SBoxTable();

    public final int[][] sBoxes = new int[4][256];
}
