package com.talratia.tas;

import java.util.Map;

/**
 * Holds the callbacks that atas and tasWired hand to the native library, so they stay referenced
 * from Java while the library may call them.
 */
public class TasCallbacks {
    static Map<Integer, Object> callbacks;
    static LoggerCallbackInterface loggerCallback;
    static Object loggerContext;

    protected static void setCallbacks(Map<Integer, Object> map) {
        callbacks = map;
    }

    protected static void setLoggerCallback(LoggerCallbackInterface callback, Object context) {
        loggerCallback = callback;
        loggerContext = context;
    }
}
