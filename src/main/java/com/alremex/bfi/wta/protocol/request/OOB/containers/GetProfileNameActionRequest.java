package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get profile name request.
 */
public class GetProfileNameActionRequest {

	/**
	 * {@link GetProfileNameActionRequestObject} object containing data to send
	 */
	@SerializedName("getProfileNameAction")
	private GetProfileNameActionRequestObject getProfileNameAction;

	public GetProfileNameActionRequest(){}

	/**
	 * Get {@link GetProfileNameActionRequestObject} object
	 * @return getProfileNameAction
	 */
	public GetProfileNameActionRequestObject getGetSSeNameAction() {
		// These accessors are named SSeName but read and write the profile name field. The JSON
		// still uses "getProfileNameAction".
		return this.getProfileNameAction;
	}

	/**
	 * Set {@link GetProfileNameActionRequestObject} object
	 * @param getProfileNameAction
	 */
	public void setGetSSeNameAction(GetProfileNameActionRequestObject getProfileNameAction) {
		// Stores the reference as given, so later edits to that object appear in the serialized
		// request.
		this.getProfileNameAction = getProfileNameAction;
	}

}
