/*
 * Wraps the throwing org.json getters so that callers get either a value or null. Each method
 * catches the JSONException raised for a missing key or an incompatible value, logs it, and
 * returns null. The model classes rely on this to fill their fields without try blocks of their
 * own.
 */
package com.renvimex.android.labanquepostale.accountaccess.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils
{
    private static final String TAG = "JsonUtils";

    public static String jsonGetString(JSONObject json, String key)
    {
        String val = null;
        try
        {
            val = json.getString(key);
        }
        catch (JSONException jse)
        {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return val;
    }

    public static JSONArray jsonGetArray(JSONObject json, String key)
    {
        JSONArray val = null;
        try
        {
            val = json.getJSONArray(key);
        }
        catch (JSONException jse)
        {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return val;
    }

    public static Integer jsonGetInt(JSONObject json, String key) {
        Integer val = null;
        try
        {
            // getInt also coerces numeric values such as the string "5"; anything it cannot
            // convert ends in the catch and yields null.
            val = json.getInt(key);
        }
        catch (JSONException jse)
        {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return val;
    }
}
