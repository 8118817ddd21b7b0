package com.ta.android.business;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Business state of the SDK kept on the terminal (profile identifier, enrolment status), in the
 * application's private preferences.
 */
public class BusinessContext {

    private static final String PREFERENCES = "com.ta.android.business";

    private final SharedPreferences preferences;

    public BusinessContext(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        Business.getInstance().setBusinessContext(this);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
