package com.renvimex.android.labanquepostale.accountaccess.models;

import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the forcing table's "devices" list: a device name (Build.DEVICE) and the launch
 * mode forced for it ("S" smartphone, "T" tablette).
 */
public class DeviceForcage {

    private static final String TAG = "DeviceForcage";

    private String device;
    private String mode;

    public DeviceForcage(JSONObject json) {
        this.device = JsonUtils.jsonGetString(json, "device");
        this.mode = JsonUtils.jsonGetString(json, "mode");
    }

    public String getDevice() {
        return device;
    }

    public String getMode() {
        return mode;
    }

    public JSONObject toJSON() {
        JSONObject xje = new JSONObject();
        try {
            xje.put("device", device);
            xje.put("mode", mode);
        }
        catch (JSONException jse) {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return xje;
    }
}
