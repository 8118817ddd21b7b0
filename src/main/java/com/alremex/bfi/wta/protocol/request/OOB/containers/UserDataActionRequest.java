package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.UserDataActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * User data request.
 */
public class UserDataActionRequest {

	/**
	 * {@link UserDataActionRequestObject} object containing data to send
	 */
	@SerializedName("userDataAction")
	private UserDataActionRequestObject userDataAction;

	/**
	 * Empty for Gson. userDataAction stays null until it is set or read from a "userDataAction"
	 * key.
	 */
	public UserDataActionRequest(){}

	/**
	 * Get {@link UserDataActionRequestObject} object
	 * @return userDataAction
	 */
	public UserDataActionRequestObject getUserDataAction() {
		return this.userDataAction;
	}

	/**
	 * Set {@link UserDataActionRequestObject} object
	 * @param userDataAction
	 */
	public void setUserDataAction(UserDataActionRequestObject userDataAction) {
		// Null clears the action, and Gson's default output then leaves the key out.
		this.userDataAction = userDataAction;
	}

}
