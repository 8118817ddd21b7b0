/*
 * Wraps the authentication-factor registration object so Gson serializes it as the value of the
 * registerAFAction key.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class RegisterAFActionRequest {

	@SerializedName("registerAFAction")
	private RegisterAFActionRequestObject registerAFAction;

	/**
	 * Gson uses this no-argument constructor to create the envelope when parsing JSON.
	 */
	public RegisterAFActionRequest() {
	}

	public RegisterAFActionRequestObject getRegisterAFAction() {
		return this.registerAFAction;
	}

	public void setRegisterAFAction(RegisterAFActionRequestObject registerAFActionRequestObject) {
		this.registerAFAction = registerAFActionRequestObject;
	}

}
