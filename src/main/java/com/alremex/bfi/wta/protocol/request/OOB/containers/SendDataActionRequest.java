package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SendDataActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Send data request.
 */
public class SendDataActionRequest {

	/**
	 * {@link SendDataActionRequestObject} object containing data to send
	 */
	@SerializedName("sendDataAction")
	private SendDataActionRequestObject<?> sendDataAction;

	/**
	 * The wildcard leaves the payload's type argument open. This wrapper only nests the object
	 * under "sendDataAction".
	 */
	public SendDataActionRequest(){}

	/**
	 * Get {@link SendDataActionRequestObject} object
	 * @return sendDataAction
	 */
	public SendDataActionRequestObject<?> getSendDataAction() {
		return this.sendDataAction;
	}

	/**
	 * Set {@link SendDataActionRequestObject} object
	 * @param sendDataAction
	 */
	public void setSendDataAction(SendDataActionRequestObject<?> sendDataAction) {
		// Accepts an object with any type argument, so callers need no cast.
		this.sendDataAction = sendDataAction;
	}

}
