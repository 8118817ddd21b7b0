package com.ta.android.diagtool.network;

import java.util.HashMap;
import java.util.Map;

/**
 * Server side settings of Diagtool, per server key: the categories whose logs are sent with their
 * level, the information blocks sent with the report, and the values aggregated by the events.
 */
public final class DiagtoolNetwork {

	private static final Map<String, Map<String, String>> levels = new HashMap<>();
	private static final Map<String, Map<String, Object>> infos = new HashMap<>();
	private static final Map<String, String[]> aggregated = new HashMap<>();

	private DiagtoolNetwork() {
	}

	public static synchronized void clear(String key) {
		infos.remove(key);
	}

	public static synchronized void disable(String key) {
		levels.remove(key);
	}

	public static synchronized void disable(String key, String category) {
		Map<String, String> categories = levels.get(key);
		if (categories != null) {
			categories.remove(category);
		}
	}

	public static synchronized void enable(String key, String category, String level) {
		Map<String, String> categories = levels.get(key);
		if (categories == null) {
			categories = new HashMap<>();
			levels.put(key, categories);
		}
		categories.put(category, level);
	}

	/** @return the level of the category's logs for the server, or null when they are not sent */
	public static synchronized String getLevel(String key, String category) {
		Map<String, String> categories = levels.get(key);
		return categories == null ? null : categories.get(category);
	}

	public static synchronized void setInfo(String key, Map map) {
		Map<String, Object> info = infos.get(key);
		if (info == null) {
			info = new HashMap<>();
			infos.put(key, info);
		}
		info.putAll(map);
	}

	public static synchronized Map<String, Object> getInfo(String key) {
		Map<String, Object> info = infos.get(key);
		return info == null ? new HashMap<String, Object>() : new HashMap<>(info);
	}

	/** Keeps the last value of an aggregate: {printed value, raw value, unit, outcome}. */
	public static synchronized void aggregate(String name, String printedValue, String rawValue, String unit, boolean isOutcome) {
		aggregated.put(name, new String[] {printedValue, rawValue, unit, String.valueOf(isOutcome)});
	}

	public static synchronized String[] getAggregate(String name) {
		return aggregated.get(name);
	}
}
