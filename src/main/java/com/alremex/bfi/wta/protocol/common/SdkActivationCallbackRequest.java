package com.alremex.bfi.wta.protocol.common;

import com.alremex.bfi.wta.high.client.TAActivationCallback;

public class SdkActivationCallbackRequest extends SdkRequest<TAActivationCallback> {

	/**
	 * Instantiates a new sdk activation callback request.
	 */
	public SdkActivationCallbackRequest() {
		super();
	}

	/**
	 * Instantiates a new sdk activation callback request.
	 *
	 * @param id the id
	 * @param callback the callback
	 */
	public SdkActivationCallbackRequest(String id, TAActivationCallback callback) {
		super(id, callback);
	}

}
