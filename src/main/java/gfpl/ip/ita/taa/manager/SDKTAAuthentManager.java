package gfpl.ip.ita.taa.manager;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponseExtended;

import java.nio.charset.Charset;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This Manager contains authentication modules
 * It maps SDK WTA Interface to Javascript Layer managed under JSONArray
 * There are four methods getTransactions, getContexts, accept and refuse
 * 
 * This class makes requests to SDK WTA Wrapper and creates a JavaScript response
 * PositionCVD data is returned inside a wrapper element SdkDataResponseExtended when compared to other responses.
 * Javascript response then returns this byte[] for positionCVD data
 */
public class SDKTAAuthentManager extends SDKTAAbstractManager {
	
	/**
	 * @param args JSONarray containing SDKDataRequests 
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean getTransactions(JSONArray args, CallbackContext cbc) throws JSONException {
		// The response is always reported through cbc.success. Any status reaches the JS layer
		// only inside the serialized JSON.
		SdkCommonResponse sdkCommonResponse = getWrapper().getTransactions(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean getContexts(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().getContexts(convert(args));
		SdkDataResponseExtended outPositionCVD = null;
		SdkDataResponse outPositionCVDDefault = null;	
		// A null list means there is nothing to swap, and the response is sent unchanged.
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for (SdkDataResponse sdkDataResponse : sdkCommonResponse.getSdkDataResponseList()) {
				// If several entries carry positionCVD, only the last one is swapped. Earlier ones
				// stay as plain strings.
				if("positionCVD".equals(sdkDataResponse.getKey())) {
					outPositionCVDDefault = sdkDataResponse;
					// The string is turned into bytes in the platform default charset, so Gson
					// writes this entry as an array of numbers.
					outPositionCVD = new SdkDataResponseExtended(sdkDataResponse.getKey(), sdkDataResponse.getValue().getBytes( Charset.defaultCharset() ));
				}
			}
		}
		// The swap is done after the loop because changing the list while iterating it would throw
		// ConcurrentModificationException.
		if(outPositionCVD != null && outPositionCVDDefault != null) {
			sdkCommonResponse.getSdkDataResponseList().remove(outPositionCVDDefault);
			// The extended entry is appended, so it moves to the end of the list instead of
			// keeping its old place.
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
	public boolean accept(JSONArray args, CallbackContext cbc) throws JSONException {
		// This uses the same positionCVD swap as getContexts, and the same last-match and
		// append-at-end rules.
		SdkCommonResponse sdkCommonResponse = getWrapper().accept(convert(args));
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
	public boolean refuse(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().refuse(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
}
