package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetContextListActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get context list request.
 */
public class GetContextListActionRequest {

	/**
	 * {@link GetContextListActionRequestObject} object containing data to send
	 */
	@SerializedName("getContextListAction")
	private GetContextListActionRequestObject getContextListAction;

	/**
	 * No-arg form for Gson. The field is null until it is set or filled from JSON.
	 */
	public GetContextListActionRequest(){}

	/**
	 * Get {@link GetContextListActionRequestObject} object
	 * @return getContextListAction
	 */
	public GetContextListActionRequestObject getGetContextListAction() {
		return this.getContextListAction;
	}

	/**
	 * Set {@link GetContextListActionRequestObject} object
	 * @param getContextListAction
	 */
	public void setGetContextListAction(GetContextListActionRequestObject getContextListAction) {
		// Passing null clears the action, and Gson's default settings then write no
		// "getContextListAction" key.
		this.getContextListAction = getContextListAction;
	}

}
