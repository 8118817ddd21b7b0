package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitChangePinActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Init change PIN request.
 */
public class InitChangePinActionRequest {

	/**
	 * {@link InitChangePinActionRequestObject} object containing data to send
	 */
	@SerializedName("initChangePinAction")
	private InitChangePinActionRequestObject initChangePinAction;

	/**
	 * No-arg constructor used when Gson builds the object. initChangePinAction stays null until it
	 * is set or read.
	 */
	public InitChangePinActionRequest(){}

	/**
	 * Get {@link InitChangePinActionRequestObject} object
	 * @return initChangePinAction
	 */
	public InitChangePinActionRequestObject getInitChangePinAction() {
		return this.initChangePinAction;
	}

	/**
	 * Set {@link InitChangePinActionRequestObject} object
	 * @param initChangePinAction
	 */
	public void setInitChangePinAction(InitChangePinActionRequestObject initChangePinAction) {
		// Null clears the action, and Gson's default output then omits "initChangePinAction".
		this.initChangePinAction = initChangePinAction;
	}

}
