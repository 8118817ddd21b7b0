package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UnregisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Unregister authentication factor request.
 */
public class UnregisterAFActionRequest {

	/**
	 * {@link UnregisterAFActionRequestObject} object containing data to send
	 */
	@SerializedName("authenticationFactorAction")
	private UnregisterAFActionRequestObject unregisterAFAction;

	/**
	 * The JSON key is "authenticationFactorAction", not "unregisterAFAction". Code that reads or
	 * writes this JSON by hand must use the annotated key.
	 */
	public UnregisterAFActionRequest(){
	}

	/**
	 * Get {@link UnregisterAFActionRequestObject} object
	 * @return unregisterAFAction
	 */
	public UnregisterAFActionRequestObject getUnregisterAFAction() {
		return this.unregisterAFAction;
	}

	/**
	 * Set {@link UnregisterAFActionRequestObject} object
	 * @param registerOrUnregisterAF
	 */
	public void setUnregisterAFAction(UnregisterAFActionRequestObject registerOrUnregisterAF) {
		// Stores the reference as given, without a copy.
		this.unregisterAFAction = registerOrUnregisterAF;
	}

}
