package com.alremex.bfi.wta.protocol.common;

/**
 * Parameter of an SDK call whose value is text.
 */
public class SdkDataRequest extends SdkRequest<String> {

	public SdkDataRequest() {
	}

	public SdkDataRequest(String key, String value) {
		super(key, value);
	}
}
