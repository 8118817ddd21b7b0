package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Finish change PIN request.
 */
public class FinalizeChangePinActionRequest {

	/**
	 * {@link FinalizeChangePinActionRequestObject} object containing data to send
	 */
	@SerializedName("finalizeChangePinAction")
	private FinalizeChangePinActionRequestObject finalizeChangePinAction;

	/**
	 * Gson creates this before filling the field from the "finalizeChangePinAction" key. An absent
	 * key leaves the field null.
	 */
	public FinalizeChangePinActionRequest(){}

	/**
	 * Get {@link FinalizeChangePinActionRequestObject} object
	 * @return finalizeChangePinAction
	 */
	public FinalizeChangePinActionRequestObject getFinalizeChangePinAction() {
		return this.finalizeChangePinAction;
	}

	/**
	 * Set {@link FinalizeChangePinActionRequestObject} object
	 * @param finalizeChangePinAction
	 */
	public void setFinalizeChangePinAction(FinalizeChangePinActionRequestObject finalizeChangePinAction) {
		// The reference is stored as given, not copied, so later changes to that object show up in
		// the serialized request.
		this.finalizeChangePinAction = finalizeChangePinAction;
	}

}
