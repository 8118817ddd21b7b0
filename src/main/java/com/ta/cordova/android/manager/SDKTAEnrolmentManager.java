package com.ta.cordova.android.manager;

import com.alremex.bfi.wta.high.client.TAActivationCallback;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponseExtended;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;

import java.nio.charset.Charset;
import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * SDK Enrollment management class.
 * 
 *
 */
public class SDKTAEnrolmentManager extends SDKTAAbstractManager implements TAActivationCallback {

	/**
	 * Null until activate runs. The TAActivationCallback methods below dereference it, so they
	 * rely on activate having been called first. A later activate redirects all events to the
	 * newer context.
	 */
	CallbackContext savedActivationCallbackContext = null;

	/**
	 * method used to initialize the registration
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean initActivation(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        // If args hold a "callback" entry, convert also sets isActivationWithCallback and passes
        // this manager, but the reply here is always a one-shot success().
        SdkCommonResponse sdkCommonResponse = getWrapper().initActivation(convert(args));
		stopBench("initActivation");
        
		SdkDataResponseExtended sdkDataResponseExtended = null;
		SdkDataResponse sdkDataResponse = null;
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for(SdkDataResponse sdkDataResponseLocal : sdkCommonResponse.getSdkDataResponseList()) {
				if(DictionaryKeywords.KEYWORDSPOSITIONCVD.equals(sdkDataResponseLocal.getKey())) {
					// The KEYWORDSPOSITIONCVD value is turned into default-charset bytes. Only the
					// last matching entry is replaced, and it is appended at the end of the list.
					sdkDataResponseExtended = new SdkDataResponseExtended(sdkDataResponseLocal.getKey(), sdkDataResponseLocal.getValue().getBytes(Charset.defaultCharset()));
					sdkDataResponse = sdkDataResponseLocal;
				}
			}
		}
		
		if((sdkDataResponseExtended != null && sdkDataResponse != null)) {
			sdkCommonResponse.getSdkDataResponseList().remove(sdkDataResponse);
			sdkCommonResponse.getSdkDataResponseList().add(sdkDataResponseExtended);
		}
		
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));	
	
		return true;
	}

	/**
	 * method used to push activation data
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean pushActivationData(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().pushActivationData(convert(args));
		stopBench("pushActivationData");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}

	/**
	 * method used to register pin.
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean registerPin(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        SdkCommonResponse sdkCommonResponse = getWrapper().registerPin(convert(args));
		stopBench("registerPin");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}


	/**
	 * Cancel the current enrollment flow.
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean cancelActivation(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        // args is neither converted nor read, so malformed arguments cannot throw here.
        SdkCommonResponse sdkCommonResponse =  getWrapper().cancelActivation();
		stopBench("cancelActivation");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));
		
		return true;
	}

	/**
	 * Initializes and launches the enrollment flow.
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean activate(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
		// Saved before the SDK call, so events raised while activate is still running already find
		// a context.
		savedActivationCallbackContext = callbackContext;
        
		/* Reset parameter flag before calling activate method from the SDK */
        isActivationWithCallback = false;
        
        // convert sets isActivationWithCallback when a "callback" entry is present, so the flag is
        // valid only after this call.
        SdkCommonResponse sdkCommonResponse = getWrapper().activate(convert(args));
		stopBench("activate");
        
		/* If activation has been launched with a callback, keep the Cordova callback alive for further events */
        if(isActivationWithCallback) {
            // Send first result with callback for Callbacks
            JSONArray jsonResult = new JSONArray();
            jsonResult.put("callback");
            jsonResult.put(getGson().toJson(sdkCommonResponse));
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
            pluginResult.setKeepCallback(true);
            // Kept open so the TAActivationCallback events sent later reach the JavaScript side.
            callbackContext.sendPluginResult(pluginResult);
        } else {
            // Without a callback entry, success() completes the Cordova callback, and later
            // activation events would not be delivered to it.
            callbackContext.success(getGson().toJson(sdkCommonResponse));
        }
		return true;
	}

	/**
	 * Retrieves the activation status.
	 * 
	 * @param args is the JSONArray of arguments for method.
	 * @param callbackContext is the callbackcontext that permits to be in relation with Cordova.
	 * @return a Boolean value to indicate whether the method succeed or not to execute.
	 * @throws JSONException is thrown if JSONArray element is not valid.
	 */
    public boolean getStatusActivation(JSONArray args, CallbackContext callbackContext) throws JSONException {
		startBench();
        // args is ignored and nothing is converted.
        SdkCommonResponse sdkCommonResponse = getWrapper().getStatusActivation();
		stopBench("getStatusActivation");
        
		// Serializes the sdkCommonResponse
		callbackContext.success(getGson().toJson(sdkCommonResponse));	
	
		return true;
	}

	@Override
    public void onActivationSuccess(List<SdkDataResponse> sdkDataResponseList) {
        JSONArray jsonResult = new JSONArray();
        // Only the event name is sent. sdkDataResponseList is not forwarded to JavaScript.
        jsonResult.put("onActivationSuccess");

        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        pluginResult.setKeepCallback(true);
        // Success and error also keep the callback open. Nothing here releases it.
        savedActivationCallbackContext.sendPluginResult(pluginResult);
    }

    @Override
    public void onActivationError(SdkCommonResponse sdkCommonResponse) {
        JSONArray jsonResult = new JSONArray();
        jsonResult.put("onActivationError");
        jsonResult.put(getGson().toJson(sdkCommonResponse));

        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        pluginResult.setKeepCallback(true);
        savedActivationCallbackContext.sendPluginResult(pluginResult);
    }

    @Override
    public void onProgressUpdate(int percents) {
        JSONArray jsonResult = new JSONArray();
        jsonResult.put("onProgressUpdate");
        // Sent as a JSON number, e.g. 40 gives ["onProgressUpdate",40] as text.
        jsonResult.put(percents);

        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        pluginResult.setKeepCallback(true);
        savedActivationCallbackContext.sendPluginResult(pluginResult);
    }

    @Override
    public void onStatusUpdate(String msg) {
        JSONArray jsonResult = new JSONArray();
        jsonResult.put("onStatusUpdate");
        jsonResult.put(msg);

        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        pluginResult.setKeepCallback(true);
        savedActivationCallbackContext.sendPluginResult(pluginResult);
    }

    @Override
    public void onActivationTimerReached() {
        JSONArray jsonResult = new JSONArray();
        // Carries no payload, only the event name.
        jsonResult.put("onActivationTimerReached");

        PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, jsonResult.toString());
        pluginResult.setKeepCallback(true);
        savedActivationCallbackContext.sendPluginResult(pluginResult);
    }
}
