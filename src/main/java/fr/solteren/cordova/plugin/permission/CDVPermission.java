/*
 * Lets JavaScript query and request Android runtime permissions by short name, and open the app's
 * system settings page. Status combines the live grant check, the rationale flag and a
 * SharedPreferences flag written whenever a request is issued. The flag is needed because the
 * rationale flag is false both before any request and after a permanent denial. A request stores
 * the caller's callback under a random numeric id that is sent as the request code, and
 * onRequestPermissionResult finds it by that id, answers it and removes it. pluginInitialize must
 * run before any status check, because it sets sharedPref and editor.
 */
package fr.solteren.cordova.plugin.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.apache.cordova.PermissionHelper;
import org.json.JSONArray;
import org.json.JSONException;

public class CDVPermission extends CordovaPlugin {

    public static final String TAG = "Permission";

    /**
     * Represent the authorization status for a given permission.
     */
    // User has permanently denied this permission
    protected static final String STATUS_DENIED_ALWAYS = "DENY";
    // User has denied this permission but it can still be requested
    protected static final String STATUS_DENIED_ONCE = "UNDEFINED";
    // User has already granted this permission
    protected static final String STATUS_GRANTED = "GRANTED";
    // This permission has never been requested
    protected static final String STATUS_NOT_REQUESTED = "UNDEFINED";

    private static final String ANDROID_BASE_PERMISSION_NAME = "android.permission.";

    /**
     * Pending requests, keyed by the decimal string of their request code.
     */
    protected Map<String, CallbackContext> callbackContexts = new HashMap<String, CallbackContext>();

    /**
     * Set on every execute. storeContextByRequestId stores this field rather than a parameter, so
     * a request must be issued in the same execute call that set it.
     */
    protected CallbackContext currentContext;

    protected SharedPreferences sharedPref;
    /**
     * Created once and reused. Each write is committed synchronously in setPermissionRequested.
     */
    protected SharedPreferences.Editor editor;

    /**
     * Opens the shared preferences used to remember which permissions were already requested.
     */
    @Override
    public void pluginInitialize() {
        LOG.d(TAG, "pluginInitialize()");
        sharedPref = cordova.getActivity().getSharedPreferences(TAG, Context.MODE_PRIVATE);
        editor = sharedPref.edit();
        super.pluginInitialize();
    }

    /**
     * Executes the request and returns PluginResult.
     *
     * @param action          The action to execute.
     * @param args            JSONArry of arguments for the plugin.
     * @param callbackContext The callback id used when calling back into JavaScript.
     * @return True when the action was valid, or false if not.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.currentContext = callbackContext;

        if (action.equals("getState")) {
            // The short name gets the platform prefix, so "CAMERA" becomes
            // "android.permission.CAMERA". An empty argument still yields the bare prefix, so the
            // later non-empty check passes.
            this.getState(ANDROID_BASE_PERMISSION_NAME.concat(args.getString(0)), callbackContext);
            return true;
        }

        if (action.equals("ask")) {
            this.ask(ANDROID_BASE_PERMISSION_NAME.concat(args.getString(0)), callbackContext);
            return true;
        }

        if (action.equals("switchToSettings")) {
            this.switchToAppSettings();
            return true;
        }

        // Unknown actions return false, and Cordova reports them as not found.
        return false;
    }

    private void getState(String permission, CallbackContext callbackContext) {

        if (permission != null && permission.length() > 0) {
            LOG.d(TAG, "Get authorisation status for " + permission);
            String status = _getPermissionAuthorizationStatus(permission);
            callbackContext.success(status);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void ask(String permission, CallbackContext callbackContext) {
        if (permission != null && permission.length() > 0) {
            try {
                // Any exception on the request path, such as a reflection failure, is answered
                // with a generic error.
                requestRuntimePermission(permission, callbackContext);
            } catch (Exception e) {
                callbackContext.error("The requested permission is denied");
            }
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    /**
     * Opens the system details screen for this app's package. No callback is answered, so the
     * JavaScript side gets no result.
     */
    private void switchToAppSettings() {
        LOG.d(TAG, "Switch to App Settings");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", this.cordova.getActivity().getPackageName(), null);
        intent.setData(uri);
        cordova.getActivity().startActivity(intent);
    }

    protected void requestRuntimePermission(String permission, CallbackContext callbackContext) throws Exception {
        requestRuntimePermission(permission, storeContextByRequestId(), callbackContext);
    }

    /**
     * Returns the id as an int to use as the request code. Ids never exceed 1000000, so parsing
     * cannot overflow.
     */
    protected int storeContextByRequestId() {
        String randomId = generateRandomRequestId();
        callbackContexts.put(randomId, currentContext);
        return Integer.valueOf(randomId);
    }

    /**
     * Draws again while the id is already pending, so two open requests never share a key.
     */
    protected String generateRandomRequestId() {
        String randomId = null;
        while (randomId == null || callbackContexts.containsKey(randomId)) {
            randomId = generateRandom();
        }
        return randomId;
    }

    protected String generateRandom() {
        // nextInt(1000000) gives 0 to 999999, and adding 1 shifts the range to 1 to 1000000, so 0
        // is never produced.
        return Integer.toString(new Random().nextInt(1000000) + 1);
    }

    protected void requestRuntimePermission(String permission, int requestId, CallbackContext callbackContext) throws Exception {
        String status = _getPermissionAuthorizationStatus(permission);
        // The reference comparison matches because the status method returns the constant objects
        // themselves. A permission already granted is answered at once with no system prompt.
        if (status == STATUS_GRANTED) {
            LOG.d(TAG, "Permission already granted for " + permission);
            callbackContext.success(status);
        } else {
            LOG.d(TAG, "Requesting permission for " + permission);
            requestPermissions(this, requestId, new String[]{permission});
        }
    }

    @SuppressWarnings("JavadocReference")
    protected void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) throws Exception {
        try {
            Method requestPermission = cordova.getClass().getMethod(
                    "requestPermissions", CordovaPlugin.class, int.class, String[].class);
            requestPermission.invoke(cordova, plugin, requestCode, permissions);
            for (String permission :  permissions) {
                setPermissionRequested(permission);
            }
        } catch (NoSuchMethodException noSuchMethodException) {
            throw new Exception("requestPermissions() method not found in CordovaInterface implementation of Cordova v12.0.1");
        }
    }

    protected void setPermissionRequested(String permission) {
        this.editor.putBoolean(permission, true);
        // commit writes synchronously and returns false on failure. The failure is only logged, so
        // a later status check may still report the permission as not requested.
        if (!this.editor.commit()) {
            LOG.e(TAG, "Failed to set permission requested flag for " + permission);
        }
    }

    @SuppressWarnings("JavaDoc")
    protected boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        boolean shouldShowRequestPermissionRationaleRevised = false;
        //noinspection TryWithIdenticalCatches
        try {
            Method shouldShowRequestPermissionRationaleMethod = ActivityCompat.class.
                    getMethod("shouldShowRequestPermissionRationale", Activity.class, String.class);
            shouldShowRequestPermissionRationaleRevised = (Boolean)
                    shouldShowRequestPermissionRationaleMethod.invoke(null, activity, permission);
        } catch (NoSuchMethodException noSuchMethodException) {
            LOG.e(TAG, "shouldShowRequestPermissionRationale() method not found in ActivityCompat class. " +
                    "Check you have Android Support Library v23+ installed");
        } catch (IllegalAccessException illegalAccessException) {
            LOG.e(TAG, "shouldShowRequestPermissionRationale() method not callable : unexpected");
        } catch (InvocationTargetException invocationTargetException) {
            LOG.e(TAG, "shouldShowRequestPermissionRationale() method not callable : unexpected");
        }
        return shouldShowRequestPermissionRationaleRevised;
    }

    /**
     * @param permission Permission we want to check
     * @return true if permission was already requested before, and false otherwise
     */
    protected boolean isPermissionRequested(String permission) {
        // A permission never recorded reads as false.
        return this.sharedPref.getBoolean(permission, false);
    }

    /**
     * @param permission The permission we want to check
     * @return A permission authorization status code
     */
    protected String _getPermissionAuthorizationStatus(String permission) {
        LOG.d(TAG, "Get authorisation status for " + permission);
        // Worked cases for a permission not granted: rationale true gives UNDEFINED, rationale
        // false with the flag unset gives UNDEFINED, and rationale false with the flag set gives
        // DENY.
        if (PermissionHelper.hasPermission(this, permission)) {
            return STATUS_GRANTED;
        }
        if (shouldShowRequestPermissionRationale(this.cordova.getActivity(), permission)
                || !isPermissionRequested(permission)) {
            return STATUS_NOT_REQUESTED;
        }
        return STATUS_DENIED_ALWAYS;
    }

    /**
     * Throws when no callback is stored under the id, for example for a request code this plugin
     * never issued.
     */
    protected CallbackContext getContextById(String id) throws Exception {
        if (!callbackContexts.containsKey(id)) {
            throw new Exception("No context found for request id=" + id);
        }
        return callbackContexts.get(id);
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        // Converts the code back to the string key used by storeContextByRequestId.
        String requestId = String.valueOf(requestCode);
        LOG.v(TAG, "Received result for permissions request id=" + requestId);
        try {
            CallbackContext currentRequestCallbackContext = getContextById(requestId);
            for (String permission : permissions) {
                // At result time, a granted permission gives GRANTED, a true rationale flag gives
                // STATUS_DENIED_ONCE (also "UNDEFINED"), and anything else gives DENY. Because ask
                // sends one permission per request, the loop normally runs once and answers the
                // stored callback a single time.
                String status = PermissionHelper.hasPermission(this, permission) ?
                        STATUS_GRANTED : shouldShowRequestPermissionRationale(this.cordova.getActivity(), permission)
                        ? STATUS_DENIED_ONCE : STATUS_DENIED_ALWAYS;
                currentRequestCallbackContext.success(status);
                callbackContexts.remove(requestId);
            }
        } catch (Exception exception) {
            // A missing context or any other failure is only logged, and the JavaScript callback
            // for that request is left unanswered.
            LOG.e(TAG, "Exception occurred onRequestPermissionsResult: ".concat(exception.getMessage()), exception);
        }
    }
}
