package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetProfileNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Set profile name request.
 */
public class SetProfileNameActionRequest {

	/**
	 * {@link SetProfileNameActionRequestObject} object containing data to send
	 */
	@SerializedName("setProfileNameAction")
	private SetProfileNameActionRequestObject setProfileNameAction;

	/**
	 * Empty for Gson. setProfileNameAction is null until it is set, after which it is nested under
	 * "setProfileNameAction".
	 */
	public SetProfileNameActionRequest(){}

	/**
	 * Get {@link SetProfileNameActionRequestObject} object
	 * @return setProfileNameAction
	 */
	public SetProfileNameActionRequestObject getSetProfileNameAction() {
		return this.setProfileNameAction;
	}

	/**
	 * Set {@link SetProfileNameActionRequestObject} object
	 * @param setProfileNameAction
	 */
	public void setSetProfileNameAction(SetProfileNameActionRequestObject setProfileNameAction) {
		// Stores the given reference, so later changes to that object still reach the serialized
		// request.
		this.setProfileNameAction = setProfileNameAction;
	}

}
