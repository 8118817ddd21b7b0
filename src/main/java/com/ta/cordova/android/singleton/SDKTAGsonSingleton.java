package com.ta.cordova.android.singleton;

import com.google.gson.Gson;

/**
 * The one Gson the plugin's managers serialize their SDK responses with.
 */
public class SDKTAGsonSingleton {
    private static Gson instance = null;

    public static Gson getInstance() {
        if (instance == null) {
            instance = new Gson();
        }
        return instance;
    }
}
