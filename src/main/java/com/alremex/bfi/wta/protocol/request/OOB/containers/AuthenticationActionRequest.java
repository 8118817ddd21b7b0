package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.AuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Authentication request.
 */
public class AuthenticationActionRequest {

	/**
	 * {@link AuthenticationActionRequestObject} object containing data to send
	 */
	@SerializedName("authenticationAction")
	private AuthenticationActionRequestObject authenticationAction;

	/**
	 * No-arg constructor so Gson can build the wrapper. The inner object stays null until it is
	 * set.
	 */
	public AuthenticationActionRequest(){}

	/**
	 * Get {@link AuthenticationActionRequestObject} object
	 * @return authenticationAction
	 */
	public AuthenticationActionRequestObject getAuthenticationAction() {
		return authenticationAction;
	}

	/**
	 * Set {@link AuthenticationActionRequestObject} object
	 * @param authenticationAction
	 */
	public void setAuthenticationAction(AuthenticationActionRequestObject authenticationAction) {
		// The JSON key comes from the annotation, not from this setter or the field name, so
		// renaming either keeps "authenticationAction" on the wire.
		this.authenticationAction = authenticationAction;
	}

}
