package com.ta.cordova.android.manager;

import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponseExtended;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;

import java.nio.charset.Charset;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each public method runs one SDK call, serializes the SdkCommonResponse with Gson and returns
 * true. A JSONException from convert propagates to the caller before any result is sent.
 */
public class SDKTAAuthentManager extends SDKTAAbstractManager {

    /**
     * Retrieve the authentication transactions vector.
     * 
     * @param args is the JSONArray arguments needed to execute the method.
     * @param callbackContext is the CallbackContext to necessary to contact Cordova.
     * @return a Boolean value to indicate whether the method succeeded or not to execute.
     * @throws JSONException is thrown if JSONArray element is not valid.
     */
	public boolean getTransactions(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        // Converted without extra arguments, so no activity request is added and any "callbacks"
        // entry carries a null callback.
        SdkCommonResponse sdkCommonResponse = getWrapper().getTransactions(convert(args));
		stopBench("getTransactions");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		// Always true once the response is sent. The SDK outcome is reported only inside the
		// serialized response.
		return true;
	}
	
	/**
	 * Retrieve the authentication contexts vector.
	 * 
	 * @param args is the JSONArray arguments needed to execute the method.
	 * @param callbackContext is the CallbackContext to necessary to contact Cordova.
	 * @return a boolean value to indicate whether the method succeeded or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean getContexts(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().getContexts(convert(args));
		stopBench("getContexts");
        
		// Replaces the KEYWORDSPOSITIONCVD entry with an extended one holding its value as bytes
		// in the platform default charset. If the key appears more than once, only the last match
		// is replaced.
		SdkDataResponseExtended sdkDataResponseTemp = null;
		SdkDataResponse sdkDataResponse = null;
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for(SdkDataResponse sdkDataResponseLocal : sdkCommonResponse.getSdkDataResponseList()) {
				if(DictionaryKeywords.KEYWORDSPOSITIONCVD.equals(sdkDataResponseLocal.getKey())) {
					sdkDataResponseTemp = new SdkDataResponseExtended(sdkDataResponseLocal.getKey(), sdkDataResponseLocal.getValue().getBytes(Charset.defaultCharset()));
					sdkDataResponse = sdkDataResponseLocal;
				}
			}
		}
		
		if((sdkDataResponseTemp != null && sdkDataResponse != null)) {
			// The swap happens after the loop, because changing the list while iterating over it
			// with for-each would throw ConcurrentModificationException. The replacement is
			// appended, so it moves to the end of the list.
			sdkCommonResponse.getSdkDataResponseList().remove(sdkDataResponse);
			sdkCommonResponse.getSdkDataResponseList().add(sdkDataResponseTemp);
		}
		
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}

	/**
	 * Launches the authentication process
	 * 
	 * @param args is the JSONArray arguments needed to execute the method.
	 * @param callbackContext is the CallbackContext to necessary to contact Cordova.
	 * @return a Boolean value to indicate whether the method succeeded or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean initAuthentication(FragmentActivity currentActivity, JSONArray args,
            CallbackContext callbackContext) throws JSONException {
        startBench();
        // The argument order must match convert: the callback first (args[0]), then the activity
        // (args[1]).
        SdkCommonResponse sdkCommonResponse = getWrapper().initAuthentication(convert(args,
                new AuthenticationFingerprintCallbacks(callbackContext), currentActivity));
        stopBench("initAuthentication");

        // Send first result with callback for Callbacks
        JSONArray jsonResult = new JSONArray();
        // The first message is ["callback", <response JSON as a string>], so the response is a
        // string nested inside the JSON array text.
        jsonResult.put("callback");
        jsonResult.put(getGson().toJson(sdkCommonResponse));
        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        // Keeping the callback open lets the later onAuthentication* events be delivered on the
        // same Cordova callback. Without it, Cordova drops the callback after this first result.
        pluginResult.setKeepCallback(true);
        callbackContext.sendPluginResult(pluginResult);

        return true;
    }
	
	/**
	 * Cancels the initAuthentication 
	 * 
	 * @param args is the JSONArray arguments needed to execute the method.
	 * @param callbackContext is the CallbackContext to necessary to contact Cordova.
	 * @return a Boolean value to indicate whether the method succeeded or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean cancelInitAuthentication(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().cancelInitAuthentication(convert(args));
		stopBench("cancelInitAuthentication");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}

	/**
     * Accept the transaction.
     * 
     * @param args
     *            is the JSONArray arguments needed to execute the method.
     * @param callbackContext
     *            is the CallbackContext to necessary to contact Cordova.
     * @return a Boolean value to indicate whether the method succeeded or not to execute.
     * @throws JSONException
     *             is thrown if JSONArray element is not valid.
     */
    public boolean accept(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().accept(convert(args));
		stopBench("accept");
        
		SdkDataResponseExtended sdkDataResponseTemp = null;
		SdkDataResponse sdkDataResponse = null;
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for(SdkDataResponse sdkDataResponseLocal : sdkCommonResponse.getSdkDataResponseList()) {
				if(DictionaryKeywords.KEYWORDSPOSITIONCVD.equals(sdkDataResponseLocal.getKey())) {
					sdkDataResponseTemp = new SdkDataResponseExtended(sdkDataResponseLocal.getKey(), sdkDataResponseLocal.getValue().getBytes(Charset.defaultCharset()));
					sdkDataResponse = sdkDataResponseLocal;
				}
			}
		}
		
		if((sdkDataResponseTemp != null && sdkDataResponse != null)) {
			sdkCommonResponse.getSdkDataResponseList().remove(sdkDataResponse);
			sdkCommonResponse.getSdkDataResponseList().add(sdkDataResponseTemp);
		}
		
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}

	/**
	 * Refuse the transaction
	 * 
	 * @param args is the JSONArray arguments needed to execute the method.
	 * @param callbackContext is the CallbackContext to necessary to contact Cordova.
	 * @return a Boolean value to indicate whether the method succeeded or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
	public boolean refuse(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().refuse(convert(args));
		stopBench("refuse");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
			
		return true;
	}
	
	/**
	 * Nested Callbacks class used to interact with cordova IFingerprintCallback
	 */
    private class AuthenticationFingerprintCallbacks implements IFingerprintCallback {

        /**
         * This is an inner (non-static) class, so getGson resolves to the enclosing manager.
         */
        private CallbackContext callbackContext;

        /**
         * Callbacks constructor.
         * 
         * @param callbackContext
         *            is the CallbackConext to have access to cordova context
         */
        public AuthenticationFingerprintCallbacks(CallbackContext callbackContext) {
            this.callbackContext = callbackContext;
        }

        @Override
        public void onAuthenticationStart() {
            // Every event is sent with Status.OK, including failure and error. The JavaScript side
            // tells them apart by the first array element only.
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
