package com.ta.cordova.android.manager;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponseExtended;

import java.nio.charset.Charset;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This Manager contains pin management modules
 * It maps SDK WTA Interface to Javascript Layer managed under JSONArray
 * There are three methods include checkPin, changePin, and initChangePin
 * 
 * This class makes requests to SDK WTA Wrapper and creates a JavaScript response
 * PositionCVD data is returned inside a wrapper element SdkDataResponseExtended when compared to other responses.
 * Javascript response then returns this byte[] for positionCVD data
 * 
 */

public class SDKTAPinManager extends SDKTAAbstractManager {

	/**
	 * @param args unused
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean initChangePin(JSONArray args, CallbackContext cbc) throws JSONException {
		// initChangePin takes no data, so args is never read. Its response still goes through the
		// positionCVD swap.
		SdkCommonResponse sdkCommonResponse = getWrapper().initChangePin();
		SdkDataResponseExtended outPositionCVD = null;
		SdkDataResponse outPositionCVDDefault = null;	
		// A null list skips the swap, and the response is sent as returned.
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for (SdkDataResponse sdkDataResponse : sdkCommonResponse.getSdkDataResponseList()) {
				// If several entries carry positionCVD, only the last one is swapped.
				if("positionCVD".equals(sdkDataResponse.getKey())) {
					outPositionCVDDefault = sdkDataResponse;
					// Bytes use the platform default charset, and Gson writes them as a number
					// array.
					outPositionCVD = new SdkDataResponseExtended(sdkDataResponse.getKey(), sdkDataResponse.getValue().getBytes( Charset.defaultCharset() ));
				}
			}
		}
		// The swap is done after the loop because changing the list during iteration would throw
		// ConcurrentModificationException. The new entry is appended at the end.
		if(outPositionCVD != null && outPositionCVDDefault != null) {
			sdkCommonResponse.getSdkDataResponseList().remove(outPositionCVDDefault);
			sdkCommonResponse.getSdkDataResponseList().add(outPositionCVD);
		}
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean checkPin(JSONArray args, CallbackContext cbc) throws JSONException {
		// This uses the same positionCVD swap as initChangePin.
		SdkCommonResponse sdkCommonResponse = getWrapper().checkPin(convert(args));
		SdkDataResponseExtended outPositionCVD = null;
		SdkDataResponse outPositionCVDDefault = null;	
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for (SdkDataResponse sdkDataResponse : sdkCommonResponse.getSdkDataResponseList()) {
				if("positionCVD".equals(sdkDataResponse.getKey())) {
					outPositionCVDDefault = sdkDataResponse;
					outPositionCVD = new SdkDataResponseExtended(sdkDataResponse.getKey(), sdkDataResponse.getValue().getBytes( Charset.defaultCharset() ));
				}
			}
		}
		if(outPositionCVD != null && outPositionCVDDefault != null) {
			sdkCommonResponse.getSdkDataResponseList().remove(outPositionCVDDefault);
			sdkCommonResponse.getSdkDataResponseList().add(outPositionCVD);
		}
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean changePin(JSONArray args, CallbackContext cbc) throws JSONException {
		// Unlike checkPin, changePin sends the wrapper response without any positionCVD swap.
		SdkCommonResponse sdkCommonResponse = getWrapper().changePin(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}

}
