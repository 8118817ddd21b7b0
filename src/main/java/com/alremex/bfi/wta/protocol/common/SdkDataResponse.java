/*
 * A single key and value pair inside an SDK result, written to JSON under the names "key" and
 * "value". Its subclass SdkDataResponseExtended sets only the key and carries bytes instead.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * One named value of an SDK result (sdkDataResponseList of SdkCommonResponse).
 */
public class SdkDataResponse {

	@SerializedName("key")
	private String key;

	@SerializedName("value")
	private String value;

	/**
	 * Lets Gson and SdkDataResponseExtended create the object and fill it afterwards.
	 */
	public SdkDataResponse() {
	}

	public SdkDataResponse(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
