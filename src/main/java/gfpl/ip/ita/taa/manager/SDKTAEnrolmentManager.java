package gfpl.ip.ita.taa.manager;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponseExtended;

import java.nio.charset.Charset;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * This Manager contains enrollment modules
 * It maps SDK WTA Interface to Javascript Layer managed under JSONArray
 * There are six methods initActivation, pushActivationData, activate, cancelActivation, registerPin and getStatusActivation
 * 
 * This class makes requests to SDK WTA Wrapper and creates a JavaScript response
 * PositionCVD data is returned inside a wrapper element SdkDataResponseExtended when compared to other responses.
 * Javascript response then returns this byte[] for positionCVD data
 * 
 */
public class SDKTAEnrolmentManager extends SDKTAAbstractManager {

	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean initActivation(JSONArray args, CallbackContext cbc) throws JSONException {
		// Only initActivation in this manager swaps positionCVD. The other methods forward the
		// wrapper response untouched.
		SdkCommonResponse sdkCommonResponse = getWrapper().initActivation(convert(args));
		SdkDataResponseExtended outPositionCVD = null;
		SdkDataResponse outPositionCVDDefault = null;	
		// A null list means there is nothing to swap, and the response is sent unchanged.
		if(sdkCommonResponse.getSdkDataResponseList() != null) {
			for (SdkDataResponse sdkDataResponse : sdkCommonResponse.getSdkDataResponseList()) {
				// If several entries carry positionCVD, only the last one is swapped. Earlier ones
				// stay as plain strings.
				if("positionCVD".equals(sdkDataResponse.getKey())) {
					outPositionCVDDefault = sdkDataResponse;
					// The string becomes bytes in the platform default charset, so Gson writes
					// this entry as an array of numbers.
					outPositionCVD = new SdkDataResponseExtended(sdkDataResponse.getKey(), sdkDataResponse.getValue().getBytes( Charset.defaultCharset() ));
				}
			}
		}
		// Removing and adding after the loop avoids a ConcurrentModificationException on the list
		// being iterated.
		if(outPositionCVD != null && outPositionCVDDefault != null) {
			sdkCommonResponse.getSdkDataResponseList().remove(outPositionCVDDefault);
			// The extended entry is appended, so it ends up last in the list.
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
	public boolean pushActivationData(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().pushActivationData(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean registerPin(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().registerPin(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args unused
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean cancelActivation(JSONArray args, CallbackContext cbc) throws JSONException {
		// cancelActivation takes no data, so args is never read and may be empty.
		SdkCommonResponse sdkCommonResponse = getWrapper().cancelActivation();
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args JSONarray containing SDKDataRequests
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean activate(JSONArray args, CallbackContext cbc) throws JSONException {
		SdkCommonResponse sdkCommonResponse = getWrapper().activate(convert(args));
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
	
	/**
	 * @param args unused
	 * @param cbc cbc is used to create a response to the JS Layer
	 * @return always true
	 * @throws JSONException
	 */
	public boolean getStatusActivation(JSONArray args, CallbackContext cbc) throws JSONException {
		// getStatusActivation takes no data, so args is never read.
		SdkCommonResponse sdkCommonResponse = getWrapper().getStatusActivation();
		cbc.success(getGson().toJson(sdkCommonResponse));
		return true;
	}
}
