package com.ta.cordova.android.manager;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This Manager contains Other modules
 * It maps SDK WTA Interface to Javascript Layer managed under JSONArray
 * There are eight methods checkSDK, deactivate, setHeaders, resetHeaders and others
 * 
 * This class makes requests to SDK WTA Wrapper and creates a JavaScript response
 * checkSDK takes a single String as first element of the JSONArray
 * deactivate takes an optional boolean as single element of the JSONArray
 */

public class SDKTAOthersManager extends SDKTAAbstractManager {

	/**
	 * @param args JSONarray whose first element is the String passed to checkSDK
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean checkSDK(JSONArray args, CallbackContext cbc) throws JSONException {
		// getString(0) throws JSONException when args has no first element, so at least one
		// element is required. Extra elements are ignored.
		SdkCommonResponse sdkCommonResponse = getWrapper().checkSDK(args.getString(0));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests (the configuration values)
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean checkSDKList(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().checkSDK(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * @param args JSONarray optionally containing a single boolean
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean deactivate(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse;
		// Only an array of exactly one element selects the boolean overload. A null, empty or
		// longer array calls the no-argument deactivate and ignores every element.
		if(args != null && args.length() == 1 ){
			// getBoolean throws JSONException unless the element is a boolean or the string "true"
			// or "false".
			sdkCommonResponse = getWrapper().deactivate(args.getBoolean(0));
		}else{
			sdkCommonResponse = getWrapper().deactivate();
		}
		// Both branches end in this single success callback.
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean updateSSEInfo(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().updateSSEInfo(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean retrieveSSEInfo(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().retrieveSSEInfo(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean getProfiles(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().getProfiles(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args unused
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean getProfilesByAppName(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().getProfilesByAppName();
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean notify(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().notify(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean setHeaders(JSONArray args, CallbackContext cbc) throws JSONException {
		// Headers go through convert like any other SDKDataRequest list, so every entry needs a
		// "key".
		SdkCommonResponse sdkCommonResponse = getWrapper().setHeaders(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * @param args unused
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean resetHeaders(JSONArray args, CallbackContext cbc) throws JSONException {
		// resetHeaders takes no data, so args is never read and may be empty.
		SdkCommonResponse sdkCommonResponse = getWrapper().resetHeaders();
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
}
