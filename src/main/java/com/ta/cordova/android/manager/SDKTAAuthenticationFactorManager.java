package com.ta.cordova.android.manager;

import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK Authentication factor management class.
 * 
 *
 */
public class SDKTAAuthenticationFactorManager extends SDKTAAbstractManager {

	/**
	 * Method checks device ability to support additional authentication factor.
	 * 
	 * @param args is JSONArray made of actions
	 * @param callbackContext is CallbackContext to return results to Cordova
	 * @return a Boolean to indicate if method has been executed properly.
	 * @throws JSONException is thrown if an error occurred.
	 */
    public boolean isAFAvailable(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().isAFAvailable(convert(args));
		stopBench("isAFAvailable");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * Method init register additional authentication factor.
	 * 
	 * @param args is JSONArray made of actions
	 * @param callbackContext is CallbackContext to return results to Cordova
	 * @return a Boolean to indicate if method has been executed properly.
	 * @throws JSONException is thrown if an error occurred.
	 */
    public boolean initRegisterAF(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
		SdkCommonResponse sdkCommonResponse = getWrapper().initRegisterAF(convert(args));
		stopBench("initRegisterAF");

		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));	
		return true;
	}


	/**
	 * Method used to register additional authentication factor.
	 * 
	 * @param args is JSONArray made of actions
	 * @param callbackContext is CallbackContext to return results to Cordova
	 * @return a Boolean to indicate if method has been executed properly.
	 * @throws JSONException is thrown if an error occurred.
	 */
    public boolean registerAF(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
		SdkCommonResponse sdkCommonResponse = getWrapper().registerAF(convert(args));
		stopBench("registerAF");

		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));	
		return true;
	}

	/**
	 * Method used to unregister additional authentication factor.
	 * 
	 * @param args is JSONArray made of actions
	 * @param callbackContext is CallbackContext to return results to Cordova
	 * @return a Boolean to indicate if method has been executed properly.
	 * @throws JSONException is thrown if an error occurred.
	 */
    public boolean unregisterAF(FragmentActivity currentActivity, JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        // Stays false when no activity is given, because the key scan below runs only in the
        // activity branch.
        Boolean isCallbackPresent = false;

        if (currentActivity != null) {
            /*
             * Test if "callbacks" Kind is requested for a biometric authentication
             * (any element holding that key decides)
             */
            for (int i = 0; i < args.length(); i++) {
                JSONObject jsonObject = args.getJSONObject(i);
                if (jsonObject.has("key")) {
                    String key = jsonObject.getString("key");
                    // Once set, later keyed elements do not clear it, e.g. [{"key":"callbacks"},{"key":"pin"}]
                    // gives true.
                    isCallbackPresent = isCallbackPresent || "callbacks".equals(key);
                }
            }

            if (isCallbackPresent) {
                // Only in this case is the activity passed, which makes convert put an activity
                // request first.
                sdkCommonResponse = getWrapper().unregisterAF(
                        convert(args, new SignatureFingerprintCallbacks(callbackContext), currentActivity));
            } else {
                // The callback is still passed, just without an activity.
                sdkCommonResponse = getWrapper().unregisterAF(
                        convert(args, new SignatureFingerprintCallbacks(callbackContext)));
            }
            stopBench("unregisterAF");

            // Send first result with callback for Callbacks
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("callback");
            jsonResult.put(getGson().toJson(sdkCommonResponse));
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            // Kept open so that the SignatureFingerprintCallbacks events reach the same Cordova
            // callback afterwards.
            callbackContext.sendPluginResult(pluginResult);

        } else {
		    // The callback object is created here too, but the reply below uses success(), which
		    // completes the Cordova callback instead of keeping it open.
		    sdkCommonResponse = getWrapper().unregisterAF(convert(args, new SignatureFingerprintCallbacks(callbackContext)));
            stopBench("unregisterAF");

            // Serializes the sdkCommonResponse
            callbackContext.success(getGson().toJson(sdkCommonResponse));
        }	
		return true;
	}

	/**
	 * Nested Callbacks class used to interact with cordova IFingerprintCallback
	 */
    private class SignatureFingerprintCallbacks implements IFingerprintCallback {
        /**
         * Same event protocol as the authentication callbacks: ["eventName"] or ["eventName",
         * response JSON], always OK and kept open until the finish event.
         */
        private CallbackContext callbackContext;

        /**
         * Callbacks constructor.
         * 
         * @param callbackContext is the CallbackConext to have access to cordova context
         */
        public SignatureFingerprintCallbacks(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        public void onAuthenticationStart() {
            JSONArray jsonResult = new JSONArray();
            // Start carries no payload, only the event name.
            jsonResult.put("onAuthenticationStart");

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            this.callbackContext.sendPluginResult(pluginResult);
        }

        @Override
        public void onAuthenticationSucceeded(SdkCommonResponse sdkCommonResponse) {
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("onAuthenticationSucceeded");
            jsonResult.put(getGson().toJson(sdkCommonResponse));

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            this.callbackContext.sendPluginResult(pluginResult);
        }

        @Override
        public void onAuthenticationFailed(SdkCommonResponse sdkCommonResponse) {
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("onAuthenticationFailed");
            jsonResult.put(getGson().toJson(sdkCommonResponse));

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            this.callbackContext.sendPluginResult(pluginResult);
        }

        @Override
        public void onAuthenticationError(SdkCommonResponse sdkCommonResponse) {
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("onAuthenticationError");
            jsonResult.put(getGson().toJson(sdkCommonResponse));

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            this.callbackContext.sendPluginResult(pluginResult);
        }

        @Override
        public void onAuthenticationFinish(SdkCommonResponse sdkCommonResponse) {
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("onAuthenticationFinish");
            jsonResult.put(getGson().toJson(sdkCommonResponse));

            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            // The finish event is the last one, so the callback is released here.
            pluginResult.setKeepCallback(false);
            this.callbackContext.sendPluginResult(pluginResult);
        }

    }
}
