/*
 * Envelope that nests the profile-list request object under a single JSON key for Gson.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfilListRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetProfilListAction {

	/**
	 * The annotation, not the field name, decides the key, so either can be renamed independently.
	 */
	@SerializedName("getProfilListAction")
	private GetProfilListRequestObject getProfilListAction;

	public GetProfilListRequestObject getGetProfilListAction() {
		return this.getProfilListAction;
	}

	public void setGetProfilListAction(GetProfilListRequestObject getProfilListAction) {
		this.getProfilListAction = getProfilListAction;
	}

}
