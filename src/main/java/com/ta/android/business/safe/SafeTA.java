/*
 * Keeps every value of the safe as a string in a private SharedPreferences file: the current
 * identifier, public key and app name each under its own key, and all profiles as one Gson JSON
 * map from string keys to per-profile element maps. Getters read straight from the preferences and
 * give null for a value never written. Every setter goes through put, which commits synchronously
 * and throws SafeException when the write fails, and clear wipes the whole file, profiles
 * included.
 */
package com.ta.android.business.safe;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ta.android.business.safe.exception.SafeException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The TA safe: the current identifier, the public key, the application name and the profiles of the SDK.
 */
public class SafeTA {

    private static final String PREFERENCES = "ta_safe";
    private static final String CURRENT_IDENTIFIER = "currentIdentifier";
    private static final String PUBLIC_KEY = "publicKey";
    private static final String APP_NAME = "appName";
    private static final String PROFILES = "profiles";
    /**
     * Captures the full generic type so Gson writes and reads the nested map with enum keys; a raw
     * Map.class would lose the key and value types.
     */
    private static final Type PROFILES_TYPE = new TypeToken<Map<String, Map<ProfileElement, String>>>() {
    }.getType();

    /**
     * Elements kept for each profile
     */
    public enum ProfileElement {
        SEA_ID, PROFILE_NAME, DEVICE_NAME, ALIAS, STATUS
    }

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SafeTA(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getCurrentIdentifier() {
        return preferences.getString(CURRENT_IDENTIFIER, null);
    }

    public void setCurrentIdentifier(String currentIdentifier) throws SafeException {
        put(CURRENT_IDENTIFIER, currentIdentifier);
    }

    public String getPublicKey() {
        return preferences.getString(PUBLIC_KEY, null);
    }

    public void setPublicKey(String publicKey) throws SafeException {
        put(PUBLIC_KEY, publicKey);
    }

    public String getAppName() {
        return preferences.getString(APP_NAME, null);
    }

    public void setAppName(String appName) throws SafeException {
        put(APP_NAME, appName);
    }

    public Map<String, Map<ProfileElement, String>> getAllProfiles() {
        String json = preferences.getString(PROFILES, null);
        Map<String, Map<ProfileElement, String>> profiles = json == null ? null : gson.<Map<String, Map<ProfileElement, String>>>fromJson(json, PROFILES_TYPE);
        // A missing entry, or JSON that parses to null, yields a fresh empty HashMap, so callers
        // can iterate without a null check.
        return profiles == null ? new HashMap<String, Map<ProfileElement, String>>() : profiles;
    }

    public void setAllElementToProfile(Map<String, Map<ProfileElement, String>> profiles) throws SafeException {
        // Replaces the whole stored profile map in one write; an empty map erases every profile.
        put(PROFILES, gson.toJson(profiles, PROFILES_TYPE));
    }

    /**
     * Empties the safe.
     */
    public void clear() throws SafeException {
        if (!preferences.edit().clear().commit()) {
            throw new SafeException("clear", SafeTA.class.getSimpleName());
        }
    }

    private void put(String key, String value) throws SafeException {
        // commit rather than apply makes the write synchronous, so its boolean result can become a
        // SafeException naming the key.
        if (!preferences.edit().putString(key, value).commit()) {
            throw new SafeException(key, SafeTA.class.getSimpleName());
        }
    }
}
