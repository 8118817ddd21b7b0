/*
 * Returns identifiers to JavaScript. execute matches the action name, then builds either a fresh
 * random UUID or one derived from the Android ID and the build serial. It sends the string through
 * the callback's success handler and returns false for any other action.
 */
package fr.welrilio.cordova.plugin.lbpfingerprint;

import android.os.Build;
import android.util.Log;

import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class LbpFingerprint extends CordovaPlugin {


    private static final String LOG_TAG = "LbpFingerprint";

    private static final String ACTION_GENERATE_DEVICEID_WITH_SERIAL = "generateDeviceIDWithSerial";
    private static final String ACTION_GENERATE_UUID = "generateUUID";


@Override
public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
    Log.d(LOG_TAG, "action : " + action);
    String result = "";
    if (ACTION_GENERATE_UUID.equals(action)) {
        result =  generateUUID();
        Log.d(LOG_TAG, "  --> " + ACTION_GENERATE_UUID + " : " + result);
        callbackContext.success(result);
        return true;
    }
    else if (ACTION_GENERATE_DEVICEID_WITH_SERIAL.equals(action)) {
        result =  generateDeviceIDWithSerial();
        Log.d(LOG_TAG, "  --> " + ACTION_GENERATE_DEVICEID_WITH_SERIAL + " : " + result);
        callbackContext.success(result);
        return true;
    }
    return false;
}



    /**
     * Generate an Universally Unique Identifier.
     * @return UUID
     */
    private String generateUUID() {
        // Gives a new random UUID on each call, so it cannot identify the device across calls.
        return((java.util.UUID.randomUUID()).toString());
    }

    /**
     * Generate a UUID based on the Android ID and the mobile serial number.
     * @return UUID
     */
    private String generateDeviceIDWithSerial() {
        final String androidId = android.provider.Settings.Secure.getString(cordova.getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The most significant bits are the Android ID hash sign-extended to a long; for example,
        // a hash of -1 becomes 0xFFFFFFFFFFFFFFFF. The serial hash shifted left by 32 fills the
        // upper half of the least significant bits, so the lower 32 bits are always zero. The same
        // inputs always give the same string.
        final String sMdeviceId = new UUID(androidId.hashCode(), ((long)Build.SERIAL.hashCode() << 32)).toString();
        return sMdeviceId;
    }

}
