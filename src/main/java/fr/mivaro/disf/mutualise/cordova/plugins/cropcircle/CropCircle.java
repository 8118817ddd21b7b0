/*
 * Starts the crop screen from a Cordova call and sends its outcome back to JavaScript. execute
 * packs the image format, output size and screen orientation into the intent and launches the
 * activity. onActivityResult then turns the returned intent into a Base64 success string or an
 * error code on the saved callback.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class CropCircle extends CordovaPlugin {

	/**
	 * Set on each execute call, so a second call replaces the callback of a crop still in
	 * progress.
	 */
	private CallbackContext callbackContext;
	private static final int CROP_CIRCLE_REQUEST_CODE = 1;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		Intent cropCircleIntent = new Intent(this.cordova.getActivity(), CropCircleActivity.class);
		cropCircleIntent.setAction(action);
		// Expected arguments are format string, size int and orientation int, in that order. A
		// missing or mistyped argument throws JSONException before anything is launched.
		cropCircleIntent.putExtra(CropCircleConstants.IMAGE_FORMAT, args.getString(0));
		cropCircleIntent.putExtra(CropCircleConstants.IMAGE_SIZE, args.getInt(1));
		cropCircleIntent.putExtra(CropCircleConstants.SCREEN_ORIENTATION, args.getInt(2));
		this.cordova.getActivity().startActivityForResult(cropCircleIntent, CROP_CIRCLE_REQUEST_CODE);
		this.callbackContext = callbackContext;
		// Registers this plugin to receive the result of the activity started above.
		this.cordova.setActivityResultCallback(this);
		return true;
	}

	/**
	 * RESULT_OK : the cropped image is returned as a Base64 string.
	 * RESULT_CANCELED : the error code set by the activity is returned.
	 * Any other result code returns a generic error message.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		try{
			// Results with any other request code are ignored.
			if(this.callbackContext != null && requestCode == CROP_CIRCLE_REQUEST_CODE){
				Log.v(CropCircleConstants.LOG_TAG, "onActivityResult(requestCode=" + requestCode + ", resultCode=" + resultCode + ")");
				if (resultCode == Activity.RESULT_OK && intent != null) {
					// A missing extra yields an empty success string. If the intent has no extras,
					// the resulting exception is reported through the catch block.
					String result = intent.getExtras().getString(CropCircleConstants.CROPED_IMAGE_BASE64, "");
					this.callbackContext.success(result);
				} else if(resultCode == Activity.RESULT_CANCELED){
					// The canceled case sends an integer code, falling back to -1 when no intent
					// came back.
					this.callbackContext.error(intent != null ? intent.getIntExtra(CropCircleConstants.ERROR_CODE, CropCircleConstants.DEFAULT_ERROR_CODE) : CropCircleConstants.DEFAULT_ERROR_CODE);
				} else {
					this.callbackContext.error("An error has occured.");
				}
			}
		}catch (Exception e) {
			// Exceptions are logged and reported to the JavaScript caller.
			Log.v(CropCircleConstants.LOG_TAG, e.toString());
			if (this.callbackContext != null) {
				this.callbackContext.error(e.toString());
			}
		}
	}
}
