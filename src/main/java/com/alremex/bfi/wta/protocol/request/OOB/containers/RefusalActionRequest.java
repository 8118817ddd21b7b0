package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.RefusalActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Simple refusal notification request.
 */
public class RefusalActionRequest {

	/**
	 * {@link RefusalActionRequestObject} object containing data to send
	 */
	@SerializedName("refusalAction")
	private RefusalActionRequestObject refusalAction;

	/**
	 * Empty constructor for Gson. refusalAction is null until a request object is set.
	 */
	public RefusalActionRequest(){}

	/**
	 * Get {@link RefusalActionRequestObject} object
	 * @return refusalAction
	 */
	public RefusalActionRequestObject getRefusalAction() {
		return this.refusalAction;
	}

	/**
	 * Set {@link RefusalActionRequestObject} object
	 * @param refusalAction
	 */
	public void setRefusalAction(RefusalActionRequestObject refusalAction) {
		// The object is nested under "refusalAction". Passing null removes that key from Gson's
		// default output.
		this.refusalAction = refusalAction;
	}

}
