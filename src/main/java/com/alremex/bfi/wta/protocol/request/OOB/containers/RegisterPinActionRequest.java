/*
 * Nests the PIN registration object under one named JSON key so Gson can build or read the request
 * envelope.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterPinActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class RegisterPinActionRequest {

	/**
	 * Only this string appears in the JSON; the Java field name never does.
	 */
	@SerializedName("registerPinAction")
	private RegisterPinActionRequestObject registerPinAction;

	/**
	 * @return the registerPinAction
	 */
	public RegisterPinActionRequestObject getRegisterPinAction() {
		return this.registerPinAction;
	}

	/**
	 * @param registerPinAction the registerPinAction to set
	 */
	public void setRegisterPinAction(RegisterPinActionRequestObject registerPinAction) {
		this.registerPinAction = registerPinAction;
	}

}
