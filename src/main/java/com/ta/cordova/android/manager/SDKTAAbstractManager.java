package com.ta.cordova.android.manager;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.wta.high.Wrapper;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.common.SdkActivationCallbackRequest;
import com.alremex.bfi.wta.protocol.common.SdkBiometricPromptConfigurationRequest;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkFingerprintRequest;
import com.alremex.bfi.wta.protocol.common.SdkFragmentActivityRequest;
import com.alremex.bfi.wta.protocol.common.SdkIntegerRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.google.gson.Gson;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.cordova.android.singleton.SDKTAContextSingleton;
import com.ta.cordova.android.singleton.SDKTAGsonSingleton;
import com.ta.cordova.android.singleton.SDKTAWrapperSingleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class providing generic methods to protocol layer of SDK.
 * 
 *
 */
public class SDKTAAbstractManager {
	
	/**
	 * Gates both startBench and stopBench. While this is false, no time is read and nothing is
	 * logged.
	 */
	private boolean benchmarkActivated = false;
	
	/**
	 * There is one start/end pair per manager instance. A second startBench before stopBench
	 * overwrites start, so timed calls on the same manager must not overlap.
	 */
	private long start;
	private long end;
	
	/**
	 * Set to true by convert when an entry has the "callback" key. It is never cleared here, so
	 * callers reset it before converting and read it after.
	 */
	protected boolean isActivationWithCallback = false;
	
	/**
	 * Constant used by Monitoring system.
	 */
	public static final String TAG = "TAPLG";

    /**
     * Method used to get JSONArray of actions and format it to List of SdkRequest
     * 
     * @param options is the JSONArray of actions's elements.
     * @param args are optional parameters needed to format List of SdkRequest
     * @return List of SdkRequest.
     * @throws JSONException is thrown if JSONArray element is not valid.
     */
    protected List<SdkRequest> convert(final JSONArray options, final Object... args) throws JSONException {
        // Create monitor event
        final MonitorEvent monitorEvent = Monitor.createEvent(TAG, Monitor.Method.CONVERT);

        // Order matters: when an activity is supplied, its request is added before any
        // JSON-derived entry.
        List<SdkRequest> sdkRequests = new ArrayList<SdkRequest>();
        JSONObject jsonObject;
        // Stays null unless args[0] is an IFingerprintCallback. A "callbacks" entry then carries a
        // null value.
        IFingerprintCallback callback = null;
        FragmentActivity activity = null;

        /* FragmentActivity and IFingerprintCallback are specified within the args argument of this method */
        if (args != null && args.length > 0) {
            /* If the first argument is specified, it is for IFingerprintCallback */
            if (args[0] instanceof IFingerprintCallback) {
                callback = (IFingerprintCallback) args[0];
            }

            /* If the second argument is specified, it is for FragmentActivity */
            if (args.length > 1) {
                // Only the activity becomes a request on its own. The callback is sent only if the
                // JSON holds a "callbacks" entry.
                if (args[1] instanceof FragmentActivity) {
                    activity = (FragmentActivity) args[1];
                    
                    SdkFragmentActivityRequest sdkRequest = new SdkFragmentActivityRequest();
                    sdkRequest.setKey("activity");
                    sdkRequest.setValue(activity);
                    sdkRequests.add(sdkRequest);
                }
            }
        }

        /* All other arguments come from the JSONArray */
        for (int i = 0; i < options.length(); i++) {
            jsonObject = options.getJSONObject(i);
            
            // Elements without a "key" are skipped and produce no request.
            if(jsonObject.has("key")) {
                String key = jsonObject.getString("key");
                
                if("callbacks".equals(key)) {
                    SdkFingerprintRequest sdkRequest = new SdkFingerprintRequest();
                    sdkRequest.setKey(key);
                    sdkRequest.setValue(callback);
                    sdkRequests.add(sdkRequest);
                } else if("biometricPromptConfiguration".equals(key)) {
                    BiometricPromptConfiguration biometricPromptConfiguration = new BiometricPromptConfiguration();
                    // Throws JSONException if "value" or any of the four fields is missing. A JSON
                    // null field becomes the text "null" through toString.
                    JSONObject jsonValue = jsonObject.getJSONObject("value");
                    
                    biometricPromptConfiguration.setTitle(jsonValue.get("title").toString());
                    biometricPromptConfiguration.setSubtitle(jsonValue.get("subtitle").toString());
                    biometricPromptConfiguration.setDescription(jsonValue.get("description").toString());
                    biometricPromptConfiguration.setNegativeButton(jsonValue.get("negativeButton").toString());
                    
                    SdkRequest<BiometricPromptConfiguration> sdkRequest = new SdkBiometricPromptConfigurationRequest();
                    sdkRequest.setKey(key);
                    sdkRequest.setValue(biometricPromptConfiguration);
                    sdkRequests.add(sdkRequest);
                } else if("callback".equals(key)) {
                    // The request value is this manager itself, so the SDK reports activation
                    // events back to the instance that converted the arguments.
                    isActivationWithCallback = true;
                    
                    SdkRequest sdkRequest = new SdkActivationCallbackRequest();
                    sdkRequest.setKey("callback");
                    sdkRequest.setValue(this);
                    sdkRequests.add(sdkRequest);
                } else if("timer".equals(key)) {
                    SdkRequest<Integer> sdkRequest = new SdkIntegerRequest();
                    sdkRequest.setKey("timer");
                    
                    try {
                        // Non-string JSON values are coerced to text first, e.g. 30 gives "30" and
                        // then 30. "30.5" or "abc" give 0. A missing "value" still throws
                        // JSONException.
                        sdkRequest.setValue(Integer.parseInt(jsonObject.getString("value")));
                    } catch(NumberFormatException e) {
                        // In case of invalid value (eg. not an integer) then put 0 instead
                        sdkRequest.setValue(0);
                    }
                    
                    sdkRequests.add(sdkRequest);
                } else {
                    // Defaults to an empty string, so an entry with neither "value" nor
                    // "valueArray" is still sent, with an empty value.
                    String value = "";
                    
                    if(jsonObject.has("value")) {
                        value = jsonObject.getString("value");
                    } else if(jsonObject.has("valueArray")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("valueArray"); 
                        
                        for(int index = 0; index < jsonArray.length(); index++) {
                            // Each integer is cast to a char, e.g. [65, 66] gives "AB". Numbers
                            // above 65535 keep only their low 16 bits.
                            value += (char)jsonArray.getInt(index);
                        }
                    }
                    
                    // Sets values in monitor
                    if (value == null || value.isEmpty()) {
                        // The event is marked failed, but the entry is still added and conversion
                        // continues with the next element.
                        monitorEvent.appendMessage(key + ": null");
                        // indicate error
                        monitorEvent.fail();
                    }
                    
                    sdkRequests.add(new SdkDataRequest(key, value));
                }
            }
        }
        
        // Indicate success
        monitorEvent.success();

        return sdkRequests;
    }
	
	/**
	 * Method used to get an instance of Wrapper class.
	 * 
	 * @return an instance of Wrapper
	 */
    protected Wrapper getWrapper() {
        // The wrapper is looked up on every call from the shared context singleton rather than
        // cached in the manager.
        return SDKTAWrapperSingleton.getInstance();
    }
    
    /**
     * Method used to get an instance of Gson
     * 
     * @return an instance of Gson
     */
    protected Gson getGson() {
        return SDKTAGsonSingleton.getInstance();
    }
    
    /**
     * Method used to start the benchmark.
     */
    protected void startBench() {
        if(this.benchmarkActivated) {
            this.start = System.currentTimeMillis();
        }
    }
    
    /**
     * Method used to end the benchmark and print to the console the method time treatment.
     * 
     * @param methodName is the method name associated to the treatment time.
     */
    protected void stopBench(final String methodName) {
        if(this.benchmarkActivated) {
            this.end = System.currentTimeMillis();
            
            // The difference is in wall-clock milliseconds, e.g. start 1000 and end 1250 give 250
            // ms.
            long diff = this.end - this.start;

            Log.i("Benchmarks", methodName + " treatment time: " + diff + " ms");
        }
    }
}
