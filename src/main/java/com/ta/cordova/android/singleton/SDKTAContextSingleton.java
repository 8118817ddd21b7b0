/*
 * Stores one shared Context in a static field for later retrieval.
 */
package com.ta.cordova.android.singleton;

import android.content.Context;

public class SDKTAContextSingleton {

    private static Context instance;

    public static Context getInstance() {
        // Null until setInstance runs.
        return instance;
    }
    public static void setInstance(Context ctx) {
        instance = ctx;
    }
}
