package com.ta.android.diagtool.network;

import java.util.HashMap;
import java.util.Map;

/**
 * What Diagtool reports to each diagnostic server (by key): the information blocks set for it and
 * the categories enabled at a level. The diagnostic servers are not in the project: this is kept
 * in memory for the session.
 */
public final class DiagtoolNetwork {

    private static final Map<String, Map<Object, Object>> INFOS = new HashMap<>();
    private static final Map<String, Map<String, String>> ENABLED = new HashMap<>();

    private DiagtoolNetwork() {
    }

    public static synchronized void setInfo(String key, Map<?, ?> info) {
        Map<Object, Object> block = INFOS.get(key);
        if (block == null) {
            block = new HashMap<>();
            INFOS.put(key, block);
        }
        block.putAll(info);
    }

    public static synchronized void clear(String key) {
        INFOS.remove(key);
    }

    public static synchronized void enable(String key, String category, String level) {
        Map<String, String> categories = ENABLED.get(key);
        if (categories == null) {
            categories = new HashMap<>();
            ENABLED.put(key, categories);
        }
        categories.put(category, level);
    }

    public static synchronized void disable(String key) {
        ENABLED.remove(key);
    }

    public static synchronized void disable(String key, String category) {
        Map<String, String> categories = ENABLED.get(key);
        if (categories != null) {
            categories.remove(category);
        }
    }
}
