/*
 * Links a JavaScript page to the Android activity hosting it for a step-up flow. It acknowledges a
 * payload action, passes the page's result back to whichever activity started this one, and
 * reports whether the device can take part. execute dispatches on the action name. sendResult sets
 * the activity result and finishes the activity, so it ends the current screen.
 */
package fr.solteren.cordova.plugin.lbpsamsungpay;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

public class LbpSamsungPay extends CordovaPlugin {
    private static final String LOG_TAG = "LbpSamsungPay";

    private static final String ACTION_DECRYPT_PAYLOAD = "decryptPayload";
    private static final String ACTION_SEND_RESULT = "sendResult";
    private static final String ACTION_CHECK_AVAILABILITY = "checkAvailability";

    private static final String STEPUP_RESULT_APPROVED = "approved";
    private static final String STEPUP_RESULT_DECLINED = "declined";
    private static final String STEPUP_RESULT_FAILED = "failure";

    /**
     * Extra key under which the raw result string travels back to the calling activity.
     */
    private static final String VISA_STEPUP_RESULT_RESPONSE = "STEP_UP_RESPONSE";

    private CallbackContext callbackContext;

    /**
     * Returns false for any other action name, which Cordova reports to JavaScript as an unknown
     * action.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        boolean actionValid = false;

        Log.d(LOG_TAG,"action : " + action);

        if(LbpSamsungPay.ACTION_DECRYPT_PAYLOAD.equals(action)) {
            actionValid = true;

            // Reads no arguments and only answers with an OK result that carries no payload.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
        } else if (LbpSamsungPay.ACTION_SEND_RESULT.equals(action)) {
            actionValid = true;

            // With no arguments, result stays "", which falls into the default branch and cancels.
            String result = "";
            if(args != null && args.length() > 0) {
                result = args.getString(0);
            }
            int activityResultCode = Activity.RESULT_CANCELED;

            // Set STEP UP result in intent if applicable
            Intent returnIntent = new Intent();
            returnIntent.putExtra(LbpSamsungPay.VISA_STEPUP_RESULT_RESPONSE, result);

            // Activity result depends on the payment result (approved, declined) or failure
            switch (result) {
                case LbpSamsungPay.STEPUP_RESULT_FAILED:
                    activityResultCode = Activity.RESULT_OK; //Failure
                    break;
                case LbpSamsungPay.STEPUP_RESULT_DECLINED:
                    activityResultCode = Activity.RESULT_OK;
                    break;
                case LbpSamsungPay.STEPUP_RESULT_APPROVED:
                    activityResultCode = Activity.RESULT_OK;
                    break;
                default:
                    cordova.getActivity().setResult(Activity.RESULT_CANCELED);
                    break;
            }
            if (activityResultCode == Activity.RESULT_OK) {
                cordova.getActivity().setResult(activityResultCode, returnIntent);
            }
            // The activity is finished before the OK callback below is sent, and the callback is
            // still sent afterwards.
            cordova.getActivity().finish();


            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
        } else if(LbpSamsungPay.ACTION_CHECK_AVAILABILITY.equals(action)) {
            actionValid = true;

            // True only when the manufacturer string matches the fixed name, ignoring case, and
            // getDefaultAdapter returns an adapter. The adapter test shows NFC hardware is
            // present, not that NFC is switched on.
            boolean isSupported = Build.MANUFACTURER.equalsIgnoreCase("samsung") && NfcAdapter.getDefaultAdapter(this.cordova.getActivity()) != null;
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, isSupported));
        }

        return actionValid;
    }
}
