package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.NotifyActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Simple notification request.
 */
public class NotifyActionRequest {

	/**
	 * {@link NotifyActionRequestObject} object containing data to send
	 */
	@SerializedName("notifyAction")
	private NotifyActionRequestObject notifyAction;

	/**
	 * Gson builds this with notifyAction empty. It stays null until it is set or read from JSON.
	 */
	public NotifyActionRequest(){}

	/**
	 * Get {@link NotifyActionRequestObject} object
	 * @return notifyAction
	 */
	public NotifyActionRequestObject getNotifyAction() {
		return this.notifyAction;
	}

	/**
	 * Set {@link NotifyActionRequestObject} object
	 * @param notifyAction
	 */
	public void setNotifyAction(NotifyActionRequestObject notifyAction) {
		// Null removes the notification payload from Gson's default output.
		this.notifyAction = notifyAction;
	}

}
