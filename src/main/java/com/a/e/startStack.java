package com.a.e;

/**
 * Holder of the s-boxes that Diagtool.sboxMix reads. The code's tables that turn its hidden
 * strings into plain text are not part of the project: the boxes are left empty (all zero), so the
 * strings stay hidden.
 */
public final class startStack {
    public static final startStack instance = new startStack();

    public final int[][] sboxes = new int[4][256];
}
