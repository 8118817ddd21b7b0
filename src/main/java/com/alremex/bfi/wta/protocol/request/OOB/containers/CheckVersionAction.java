/*
 * Envelope that Gson serializes as a one-key JSON object whose value is the version-check request
 * object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.CheckVersionRequestObject;
import com.google.gson.annotations.SerializedName;

public class CheckVersionAction {

	/**
	 * With Gson's default settings a null field is omitted, giving an empty object.
	 */
	@SerializedName("checkVersionAction")
	private CheckVersionRequestObject checkVersionAction;

	public CheckVersionRequestObject getCheckVersionAction() {
		return checkVersionAction;
	}

	public void setCheckVersionAction(CheckVersionRequestObject checkVersionAction) {
		this.checkVersionAction = checkVersionAction;
	}

}
