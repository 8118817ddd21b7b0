package com.ta.android.diagtool.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Context and text formatting shared by the Diagtool stacks.
 */
final class DiagtoolHelper {

	private static Context context;

	private DiagtoolHelper() {
	}

	static void setContext(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	static Context getContext() {
		return context;
	}

	/** The label placed after indent levels of the given text. */
	static String formatLabel(String label, int indent) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < indent; i++) {
			sb.append(label);
		}
		return sb.toString();
	}

	static String formatElapsed(long millis) {
		return millis + "ms";
	}

	static String formatTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(time));
	}

	/** Key under which a stack tree is kept: its server key, then its category when asked. */
	static String buildKey(String level, String identifier, boolean withIdentifier) {
		return withIdentifier && identifier != null && !identifier.isEmpty() ? level + "." + identifier : level;
	}
}
