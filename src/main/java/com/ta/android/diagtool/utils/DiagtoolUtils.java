package com.ta.android.diagtool.utils;

import android.content.Context;

import com.ta.android.diagtool.exception.DiagtoolException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Argument checks and normalisation of the Diagtool API.
 */
public final class DiagtoolUtils {

	private static final List<String> LEVELS = Arrays.asList("trace", "debug", "warn", "info", "error");

	private static boolean verbose;

	private DiagtoolUtils() {
	}

	public static void init(Context context) throws DiagtoolException {
		if (context == null) {
			throw new DiagtoolException("Context needed for first instanciation.");
		}
		DiagtoolHelper.setContext(context);
	}

	public static void checkStack(int id, StackList stackList) throws DiagtoolException {
		if (stackList.getStack(id) == null) {
			throw new DiagtoolException("Unknown stack id: " + id);
		}
	}

	public static String normalizeMessage(String value) {
		return value == null ? "" : value.replace("\"", "'");
	}

	public static String normalizeOptional(String value) {
		return value == null ? "" : value.trim();
	}

	public static void checkName(String name) throws DiagtoolException {
		if (name == null || name.trim().isEmpty()) {
			throw new DiagtoolException("Name is empty.");
		}
	}

	public static void checkKey(String key) throws DiagtoolException {
		checkName(key);
	}

	public static void checkDescription(String description) throws DiagtoolException {
		if (description == null || description.trim().isEmpty()) {
			throw new DiagtoolException("Description is empty.");
		}
	}

	public static void checkLevel(String level) throws DiagtoolException {
		if (level == null || !LEVELS.contains(level)) {
			throw new DiagtoolException("Unknown level: " + level);
		}
	}

	public static void checkMap(Map map) throws DiagtoolException {
		if (map == null) {
			throw new DiagtoolException("Map is null.");
		}
	}

	public static void setVerboseMode(boolean mode) {
		verbose = mode;
	}

	public static boolean isVerbose() {
		return verbose;
	}
}
