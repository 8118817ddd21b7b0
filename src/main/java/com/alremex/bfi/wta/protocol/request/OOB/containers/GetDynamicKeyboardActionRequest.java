package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get dynamic keyboard request.
 */
public class GetDynamicKeyboardActionRequest {

	/**
	 * {@link GetDynamicKeyboardActionRequestObject} object containing data to send
	 */
	@SerializedName("getDynamicKeyboardAction")
	private GetDynamicKeyboardActionRequestObject getDynamicKeyboardAction;

	/**
	 * Constructed empty. The keyboard request object must be set before serializing, or the JSON
	 * carries no action.
	 */
	public GetDynamicKeyboardActionRequest(){}

	/**
	 * Get {@link GetDynamicKeyboardActionRequestObject} object
	 * @return getDynamicKeyboardAction
	 */
	public GetDynamicKeyboardActionRequestObject getGetDynamicKeyboardAction() {
		return this.getDynamicKeyboardAction;
	}

	/**
	 * Set {@link GetDynamicKeyboardActionRequestObject} object
	 * @param getDynamicKeyboard
	 */
	public void setGetDynamicKeyboardAction(GetDynamicKeyboardActionRequestObject getDynamicKeyboard) {
		// The parameter name differs from the field, but the value always lands in
		// getDynamicKeyboardAction under the key "getDynamicKeyboardAction".
		this.getDynamicKeyboardAction = getDynamicKeyboard;
	}

}
