/*
 * Static argument checks throw DiagtoolException on the first bad value, while init and the
 * verbose flag hold Diagtool's process-wide settings. Keys and levels follow the same rule as
 * names.
 */
package com.ta.android.diagtool.utils;

import android.content.Context;

import com.ta.android.diagtool.exception.DiagtoolException;

import java.util.Map;

/**
 * Checks of Diagtool's arguments and its settings (context, verbose mode).
 */
public final class DiagtoolUtils {

    private static final int MAX_NAME = 64;
    private static final int MAX_DESCRIPTION = 256;

    private static boolean verbose;

    private DiagtoolUtils() {
    }

    public static void init(Context context) {
        // Prefers the application context so the static reference kept in DiagtoolHelper outlives
        // no Activity; it falls back to the given context when that returns null.
        DiagtoolHelper.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static void setVerboseMode(boolean verboseMode) {
        verbose = verboseMode;
    }

    public static boolean isVerbose() {
        return verbose;
    }

    public static void checkName(String name) throws DiagtoolException {
        // Accepts 1 to 64 characters: null, empty or a 65-character name throws, with the bad
        // value in the message.
        if (name == null || name.isEmpty() || name.length() > MAX_NAME) {
            throw new DiagtoolException("Invalid name: " + name);
        }
    }

    public static void checkKey(String key) throws DiagtoolException {
        checkName(key);
    }

    public static void checkLevel(String level) throws DiagtoolException {
        checkName(level);
    }

    public static void checkDescription(String description) throws DiagtoolException {
        // Same rule with a 256-character cap, e.g. a 257-character description throws.
        if (description == null || description.isEmpty() || description.length() > MAX_DESCRIPTION) {
            throw new DiagtoolException("Invalid description: " + description);
        }
    }

    public static void checkMap(Map<?, ?> map) throws DiagtoolException {
        if (map == null) {
            throw new DiagtoolException("Missing information map");
        }
    }

    public static void checkStack(int id, StackList stackList) throws DiagtoolException {
        // Expects a non-null stackList; an id never started there makes getStack return null and
        // the check throw.
        if (stackList.getStack(id) == null) {
            throw new DiagtoolException("Unknown stack: " + id);
        }
    }

    /** A null message becomes empty. */
    public static String normalizeMessage(String message) {
        return message == null ? "" : message;
    }

    /** An empty optional argument becomes null. */
    public static String normalizeOptional(String value) {
        return value == null || value.isEmpty() ? null : value;
    }
}
