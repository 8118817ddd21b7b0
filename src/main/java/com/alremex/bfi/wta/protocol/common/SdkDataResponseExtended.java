package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * SdkDataResponse whose value travels as bytes (valueArray) instead of text, as the plugin sends
 * the positionCVD data to the web layer.
 */
public class SdkDataResponseExtended extends SdkDataResponse {

	@SerializedName("valueArray")
	private byte[] valueArray;

	public SdkDataResponseExtended(String key, byte[] valueArray) {
		setKey(key);
		this.valueArray = valueArray;
	}

	public byte[] getValueArray() {
		return valueArray;
	}
}
