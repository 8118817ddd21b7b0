/*
 * Connects a JavaScript call to the square-cropping screen. execute packs the call's arguments
 * into an intent, starts CropSquareActivity for a result and keeps the callback. onActivityResult
 * then turns the activity's outcome into a success carrying the Base64 image, or into an error
 * carrying a numeric code or a message. The stored callback is the only shared state, so a later
 * execute call replaces a pending one.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CropSquare extends CordovaPlugin {

    private static final int CROP_SQUARE_REQUEST_CODE = 1;

    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Intent intent = new Intent(cordova.getActivity(), CropSquareActivity.class);
        // The action string is passed through unchanged; the activity compares it with
        // ACTION_CHOOSE_IN_GALLERY or ACTION_TAKE_PICTURE to pick its image source.
        intent.setAction(action);
        // Arguments are read by position (format, output size in pixels, orientation, border
        // radius), and a missing or mistyped entry throws JSONException before anything is
        // launched.
        intent.putExtra(CropSquareConstants.IMAGE_FORMAT, args.getString(0));
        intent.putExtra(CropSquareConstants.IMAGE_SIZE, args.getInt(1));
        intent.putExtra(CropSquareConstants.SCREEN_ORIENTATION, args.getInt(2));
        intent.putExtra(CropSquareConstants.BORDER_RADIUS, args.getInt(3));
        cordova.getActivity().startActivityForResult(intent, CROP_SQUARE_REQUEST_CODE);
        this.callbackContext = callbackContext;
        // Registers this plugin so Cordova routes the activity's result to onActivityResult below.
        cordova.setActivityResultCallback(this);
        return true;
    }

    /**
     * Callback from activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // Results with another request code are ignored, as are results that arrive when no
            // call is pending.
            if (callbackContext != null && requestCode == CROP_SQUARE_REQUEST_CODE) {
                Log.v(CropSquareConstants.LOG_TAG, "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ")");
                if (resultCode == Activity.RESULT_OK && intent != null) { // result ok
                    String base64Image = intent.getExtras().getString(CropSquareConstants.CROPED_IMAGE_BASE64, "");
                    callbackContext.success(base64Image);
                }
                else if(resultCode == Activity.RESULT_CANCELED) {
                	// A cancel reports the activity's numeric ERROR_CODE, for example 1 for a user
                	// cancel, or DEFAULT_ERROR_CODE (-1) when no intent or extra came back.
                	callbackContext.error(intent != null ? intent.getIntExtra(CropSquareConstants.ERROR_CODE, CropSquareConstants.DEFAULT_ERROR_CODE) : CropSquareConstants.DEFAULT_ERROR_CODE);
                }
                else {
                    callbackContext.error("An error has occured.");
                }
            }
        } catch (Exception ex) {
            // Failures are logged and reported to the JS caller.
            Log.v(CropSquareConstants.LOG_TAG, ex.toString());
            if (callbackContext != null) {
                callbackContext.error(ex.toString());
            }
        }
    }

}
