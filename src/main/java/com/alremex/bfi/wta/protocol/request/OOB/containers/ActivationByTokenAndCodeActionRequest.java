/*
 * Wraps the activation request object so Gson serializes it as the value of a single named JSON
 * key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.ActivationByTokenAndCodeRequestObject;
import com.google.gson.annotations.SerializedName;

public class ActivationByTokenAndCodeActionRequest {
	/**
	 * The key is fixed here, so renaming the field leaves the JSON unchanged.
	 */
	@SerializedName("activationByTokenAndCodeRequestObject")
	private ActivationByTokenAndCodeRequestObject requestObject;

	public ActivationByTokenAndCodeRequestObject getRequestObject() {
		return this.requestObject;
	}

	public void setRequestObject(ActivationByTokenAndCodeRequestObject requestObject) {
		this.requestObject = requestObject;
	}

}
