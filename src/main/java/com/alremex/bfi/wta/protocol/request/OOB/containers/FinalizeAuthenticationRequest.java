package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeAuthenticationActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Finish authentication request.
 */
public class FinalizeAuthenticationRequest {

	/**
	 * {@link FinalizeAuthenticationActionRequestObject} object containing data to send
	 */
	@SerializedName("finalizeAuthenticationAction")
	private FinalizeAuthenticationActionRequestObject finalizeAuthenticationAction;

	/**
	 * Empty constructor for Gson. A request built this way carries no action until
	 * setFinalizeAuthenticationAction is called.
	 */
	public FinalizeAuthenticationRequest(){}

	/**
	 * Get {@link FinalizeAuthenticationActionRequestObject} object
	 * @return finalizeAuthenticationAction
	 */
	public FinalizeAuthenticationActionRequestObject getFinalizeAuthenticationAction() {
		// May return null when the wrapper was read from JSON that lacks the
		// "finalizeAuthenticationAction" key.
		return this.finalizeAuthenticationAction;
	}

	/**
	 * Set {@link FinalizeAuthenticationActionRequestObject} object
	 * @param finalizeAuthenticationAction
	 */
	public void setFinalizeAuthenticationAction(FinalizeAuthenticationActionRequestObject finalizeAuthenticationAction) {
		this.finalizeAuthenticationAction = finalizeAuthenticationAction;
	}

}
