package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitAuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Init authentication request.
 */
public class InitAuthenticationActionRequest {

	/**
	 * {@link InitAuthenticationActionRequestObject} object containing data to send
	 */
	@SerializedName("initAuthenticationAction")
	private InitAuthenticationActionRequestObject initAuthenticationAction;

	/**
	 * Starts empty. The JSON key "initAuthenticationAction" is fixed by the annotation, not by the
	 * field or accessor names.
	 */
	public InitAuthenticationActionRequest(){}

	/**
	 * Get {@link InitAuthenticationActionRequestObject} object
	 * @return initAuthenticationAction
	 */
	public InitAuthenticationActionRequestObject getInitAuthenticationAction() {
		return this.initAuthenticationAction;
	}

	/**
	 * Set {@link InitAuthenticationActionRequestObject} object
	 * @param initAuthenticationAction
	 */
	public void setInitAuthenticationAction(InitAuthenticationActionRequestObject initAuthenticationAction) {
		// Stores the same instance that was passed in, so the caller can still change what gets
		// sent.
		this.initAuthenticationAction = initAuthenticationAction;
	}

}
