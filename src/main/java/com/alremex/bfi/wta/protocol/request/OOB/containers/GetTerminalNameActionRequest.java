package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTerminalNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get terminal name request.
 */
public class GetTerminalNameActionRequest {

	/**
	 * {@link GetTerminalNameActionRequestObject} object containing data to send
	 */
	@SerializedName("getTerminalNameAction")
	private GetTerminalNameActionRequestObject getTerminalNameAction;

	/**
	 * Gson fills getTerminalNameAction from the "getTerminalNameAction" key. When the key is
	 * absent, the field stays null and nothing is thrown.
	 */
	public GetTerminalNameActionRequest(){}

	/**
	 * Get {@link GetTerminalNameActionRequestObject} object
	 * @return getTerminalNameAction
	 */
	public GetTerminalNameActionRequestObject getGetTerminalNameAction() {
		return this.getTerminalNameAction;
	}

	/**
	 * Set {@link GetTerminalNameActionRequestObject} object
	 * @param getTerminalNameAction
	 */
	public void setGetTerminalNameAction(GetTerminalNameActionRequestObject getTerminalNameAction) {
		// Null is accepted and simply clears the action.
		this.getTerminalNameAction = getTerminalNameAction;
	}

}
