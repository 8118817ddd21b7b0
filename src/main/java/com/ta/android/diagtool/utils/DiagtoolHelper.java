package com.ta.android.diagtool.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting of the stacks Diagtool keeps, and the context they are kept through.
 */
public final class DiagtoolHelper {

    private static Context context;

    private DiagtoolHelper() {
    }

    static void setContext(Context applicationContext) {
        context = applicationContext;
    }

    public static Context getContext() {
        return context;
    }

    /** Key the stacks of a server (and category) are kept under. */
    public static String buildKey(String key, String category, boolean withCategory) {
        return withCategory && category != null ? key + "." + category : key;
    }

    /** Label indented by indent levels. */
    public static String formatLabel(String label, int indent) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            builder.append("  ");
        }
        return builder.append(label).toString();
    }

    /** Elapsed time in milliseconds. */
    public static String formatElapsed(long elapsed) {
        return elapsed + " ms";
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
    }
}
