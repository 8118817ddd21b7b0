/*
 * Answers two actions called from JavaScript by returning an identifier string through the Cordova
 * callback: either a new random UUID on each call, or a UUID built from the device's Android ID
 * and build serial, which repeats as long as those values stay the same.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.fingerprint;

import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.UUID;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Fingerprint extends CordovaPlugin {

    private static final String LOG_TAG = "Fingerprint";

    /**
     * Action names must exactly match the strings passed from JavaScript, case included.
     */
    private static final String ACTION_GENERATE_UUID = "generateUUID";
    private static final String ACTION_GENERATE_DEVICEID_WITH_SERIAL = "generateDeviceIDWithSerial";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

        Log.d(LOG_TAG, "action : " + action);
        // Stays false for any other action, so Cordova treats it as unrecognised and no callback
        // is sent here.
        boolean ret = false;

        if (ACTION_GENERATE_UUID.equals(action)) {
            String data = generateUUID();
            Log.d(LOG_TAG, "  --> generateUUID : " + data);
            callbackContext.success(data);
            ret = true;
        } else if (ACTION_GENERATE_DEVICEID_WITH_SERIAL.equals(action)) {
            String data = generateDeviceIDWithSerial();
            Log.d(LOG_TAG, "  --> generateDeviceIDWithSerial : " + data);
            callbackContext.success(data);
            ret = true;
        }

        return ret;
    }

    private String generateUUID() {
        return UUID.randomUUID().toString();
    }

    private String generateDeviceIDWithSerial() {
        String androidId = Settings.Secure.getString(this.cordova.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        String serial = Build.SERIAL;
        // The high half is the Android ID's int hash, sign-extended to 64 bits. The low half holds
        // the serial's hash in its upper 32 bits, so the last eight hex digits are always zero; a
        // serial hash of 1 ends the string in "0000-000100000000".
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)serial.hashCode() << 32));
        return deviceUuid.toString();
    }

}
