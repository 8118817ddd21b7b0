/*
 * Holds the key-request object under the JSON key getAuthentKeyAction so Gson can write or read
 * the envelope around it.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetAuthentKeyActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetAuthentKeyActionRequest {

	@SerializedName("getAuthentKeyAction")
	private GetAuthentKeyActionRequestObject getAuthentKeyAction;

	/**
	 * Returns the stored reference, so a caller changing it changes what is later serialized.
	 */
	public GetAuthentKeyActionRequestObject getGetAuthentKeyAction() {
		return this.getAuthentKeyAction;
	}

	public void setGetAuthentKeyAction(GetAuthentKeyActionRequestObject getAuthentKeyAction) {
		this.getAuthentKeyAction = getAuthentKeyAction;
	}

}
