package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetTerminalNameActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Set terminal name request.
 */
public class SetTerminalNameActionRequest {

	/**
	 * {@link SetTerminalNameActionRequestObject} object containing data to send
	 */
	@SerializedName("setTerminalNameAction")
	private SetTerminalNameActionRequestObject setTerminalNameAction;

	/**
	 * Gson builds this empty. When "setTerminalNameAction" is missing from the JSON, the field
	 * stays null.
	 */
	public SetTerminalNameActionRequest(){}

	/**
	 * Get {@link SetTerminalNameActionRequestObject} object
	 * @return setTerminalNameAction
	 */
	public SetTerminalNameActionRequestObject getSetTerminalNameAction() {
		return this.setTerminalNameAction;
	}

	/**
	 * Set {@link SetTerminalNameActionRequestObject} object
	 * @param setTerminalNameAction
	 */
	public void setSetTerminalNameAction(SetTerminalNameActionRequestObject setTerminalNameAction) {
		// The reference is kept, not copied. Null clears the action, and Gson's default output
		// then omits the key.
		this.setTerminalNameAction = setTerminalNameAction;
	}

}
