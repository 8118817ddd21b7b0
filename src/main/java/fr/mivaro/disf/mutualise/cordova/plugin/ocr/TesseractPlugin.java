/*
 * Handles the Cordova call that reads text from a photo sent as a Base64 string. execute first
 * checks that Google Play services are available, then passes the image to recognizeText, which
 * runs the Google Mobile Vision text recognizer on the device. echo turns the recognized text into
 * the callback result. Every reply to JavaScript, success or error, is a JSON object with a
 * numeric "code" and a "message"; code 0 means success.
 */
package fr.mivaro.disf.mutualise.cordova.plugin.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TesseractPlugin extends CordovaPlugin {

	private static final String TAG = "TesseractPlugin";
	/**
	 * Error codes sent in the "code" field. A successful reply always uses 0.
	 */
	private static final int ERROR_UPDATE_GOOGLE_PLAY = 10;
	private static final int ERROR_INSTALL_GOOGLE_PLAY = 11;
	private static final int ERROR_EMPTY_STRING = 20;
	private static final int ERROR_EXCEPTION = 30;
		
	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		String result = null;
		try{
			// The update-required result is tested before the generic non-success test. It also
			// differs from SUCCESS, so reversing the two checks would report it as code 11 instead
			// of 10.
			int googlePlayResult = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(cordova.getActivity());
			if(googlePlayResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED){
				error(callbackContext, ERROR_UPDATE_GOOGLE_PLAY, "Vous devez mettre à jour le Service Google Play pour utiliser cette fonctionnalité");
				return false;
			}
			if(googlePlayResult != ConnectionResult.SUCCESS){
				error(callbackContext, ERROR_INSTALL_GOOGLE_PLAY, "Une erreur est survenue. Vérifiez que les Service Google Play sont installés et activés.");
				return false;
			}
			
			Log.v(TAG, "Action: " + action);
			
			// Only "recognizeText" sets a result. For any other action, result stays null, echo
			// replies with code 20, and execute still returns true. The photo is read from the
			// second argument, index 1.
			if(action.equals("recognizeText")){
				result = recognizeText(args.getString(1));
			}
			
			Log.v(TAG, "Result: " + result);
			echo(result, callbackContext);
			return true;
		} catch(Exception e) {
			Log.v(TAG, "Exception in Execute:" + e.getMessage());
			error(callbackContext, ERROR_EXCEPTION, e.getMessage());
			return false;
		}
	}

	private void error(CallbackContext callbackContext, int code, String message) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("code", code);
		obj.put("message", message);
		
		callbackContext.error(obj);
	}

	private void success(CallbackContext callbackContext, String text) throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("code", 0);
		obj.put("message", text);
		
        callbackContext.success(obj);
	}

	/**
	 * A null or empty result gives error 20. This also happens when the photo contains no
	 * recognizable text, because recognizeText then returns "".
	 */
	private void echo(String result, CallbackContext callbackContext) throws JSONException {
        if (result != null && result.length() > 0) {
            success(callbackContext, result);
        } else {
            error(callbackContext, ERROR_EMPTY_STRING, "Expected one non-empty string argument.");
        }
    }
	
	/**
	 * Decodes the Base64 data into a Bitmap, wraps it in a Frame and runs detection once. It
	 * returns the text of every detected block joined with no separator.
	 */
	public String recognizeText(String photoAsBase64) {
        Log.v(TAG, "Starting process to recognize text in photo.");
        
        byte[] bytes = Base64.decode(photoAsBase64, Base64.DEFAULT);
		Bitmap bmp = BitmapFactory.decodeByteArray(bytes , 0, bytes .length);
		
		Context context = this.cordova.getActivity().getApplication().getApplicationContext();
		TextRecognizer textRecognizer =	new TextRecognizer.Builder(context).build();
		Frame photo = new Frame.Builder().setBitmap(bmp).build();
		
		if(textRecognizer.isOperational()) {
			Log.e(TAG, "Textrecognizer is operational");
		}
		SparseArray<TextBlock> text;
		// The release call in finally frees the recognizer even if detect throws.
		try {
			text = textRecognizer.detect(photo);
		} finally {
			textRecognizer.release();
		}
		StringBuilder strBuilder = new StringBuilder();
		
		// Blocks are read by position through keyAt because SparseArray keys need not be
		// contiguous. Blocks "Hello" and "World" produce "HelloWorld".
		for (int i = 0; i < text.size(); ++i) {
			TextBlock item = text.get(text.keyAt(i));
			Log.e(TAG, "something is happening");
			strBuilder.append(item.getValue());
		}
		return strBuilder.toString();
	}
}
