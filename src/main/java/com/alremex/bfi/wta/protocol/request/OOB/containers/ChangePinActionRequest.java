package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.ChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Change PIN request.
 */
public class ChangePinActionRequest {

	/**
	 * {@link ChangePinActionRequestObject} object containing data to send
	 */
	@SerializedName("changePinAction")
	private ChangePinActionRequestObject changePinAction;

	/**
	 * Starts with changePinAction null. With Gson's default settings a null field is left out of
	 * the JSON entirely.
	 */
	public ChangePinActionRequest(){}

	/**
	 * Get {@link ChangePinActionRequestObject} object
	 * @return changePinAction
	 */
	public ChangePinActionRequestObject getChangePinAction() {
		return this.changePinAction;
	}

	/**
	 * Set {@link ChangePinActionRequestObject} object
	 * @param changePinAction
	 */
	public void setChangePinAction(ChangePinActionRequestObject changePinAction) {
		// Whatever is passed here is nested under the "changePinAction" key when serialized.
		this.changePinAction = changePinAction;
	}

}
