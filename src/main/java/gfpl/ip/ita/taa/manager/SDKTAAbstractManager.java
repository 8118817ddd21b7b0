package gfpl.ip.ita.taa.manager;

import com.alremex.bfi.wta.high.Wrapper;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.google.gson.Gson;

import gfpl.ip.ita.taa.singleton.SDKTAGsonSingleton;
import gfpl.ip.ita.taa.singleton.SDKTAWrapperSingleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This manager contains generic methods used by other managers
 */
public class SDKTAAbstractManager {
	
	/**
	 * method converts a JSONArray containing SDKDataRequests to an ArrayList
	 * A SDKDataRequest contains key and value attributes
	 * A SDKDataRequest can contain either a String in value attribute or an int Array in valueArray attribute
	 * this method sets to String dataRequest attribute 'value' 
	 * in case int Array is present then each int is converted to a char of the String
	 * @param args JSONArray containing SDKDataRequests in JSON 
	 * @return ArrayList of SDKDataRequests from SDK API
	 * @throws JSONException
	 */
	protected ArrayList<SdkDataRequest> convert(JSONArray args) throws JSONException {

		ArrayList<SdkDataRequest> sdkDataRequestArrayList = new ArrayList<SdkDataRequest>();
		
		for (int i = 0; i < args.length(); i++) {
			JSONObject data = args.getJSONObject(i);
			// Starts empty, so an entry with neither "value" nor "valueArray" is sent with an
			// empty value rather than null.
			String value = "";
			// When both keys are present, "value" wins and "valueArray" is ignored.
			if (data.has("value")) {
				value = data.getString("value");
			} else if (data.has("valueArray")) {
				JSONArray valueArrayJson = data.getJSONArray("valueArray");
				for (int index = 0; index < valueArrayJson.length(); index++) {
					// Each int is cast to a char, keeping only its low 16 bits. For example, [72,
					// 105] gives "Hi".
					value = value + (char) valueArrayJson.getInt(index);
				}
			}
			
			// getString throws JSONException when "key" is missing, which aborts the conversion of
			// the whole array.
			SdkDataRequest sdkDataRequest = new SdkDataRequest(data.getString("key"), value);
			sdkDataRequestArrayList.add(sdkDataRequest);
		}
		return sdkDataRequestArrayList;
	}
	
	/**
	 * method returns the SDK WTA Wrapper Instance
	 * @return the shared Wrapper instance
	 */
	protected Wrapper getWrapper() {
		return SDKTAWrapperSingleton.getInstance();
	}
	
	/**
	 * method returns the Gson used for parsing the Response into JSON String
	 * @return the shared Gson instance
	 */
	protected Gson getGson() {
		return SDKTAGsonSingleton.getInstance();
	}

}
