package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetSSENameActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get SSE Name request.
 */
public class GetSSENameActionRequest {

	/**
	 * {@link GetSSENameActionRequestObject} object containing data to send
	 */
	@SerializedName("getSSENameAction")
	private GetSSENameActionRequestObject getSSENameAction;

	/**
	 * The accessors use "SSe" casing while the field and JSON key use "SSE". Gson reads the field,
	 * so only "getSSENameAction" reaches the JSON.
	 */
	public GetSSENameActionRequest(){}

	/**
	 * Get {@link GetSSENameActionRequestObject} object
	 * @return getSSENameAction
	 */
	public GetSSENameActionRequestObject getGetSSeNameAction() {
		return this.getSSENameAction;
	}

	/**
	 * Set {@link GetSSENameActionRequestObject} object
	 * @param getSSENameAction
	 */
	public void setGetSSeNameAction(GetSSENameActionRequestObject getSSENameAction) {
		this.getSSENameAction = getSSENameAction;
	}

}
