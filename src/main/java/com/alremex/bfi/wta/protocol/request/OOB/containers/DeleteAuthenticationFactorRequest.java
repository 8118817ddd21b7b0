package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.DeleteAuthenticationFactorRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Delete authentication factor request.
 */
public class DeleteAuthenticationFactorRequest {

	/**
	 * {@link DeleteAuthenticationFactorRequestObject} object containing data to send
	 */
	@SerializedName("authenticationFactorDeleteRequestObject")
	private DeleteAuthenticationFactorRequestObject deleteAuthenticationFactorRequestObject;

	/**
	 * The JSON key is "authenticationFactorDeleteRequestObject", not the field name. Code that
	 * builds or parses this JSON by hand must use the annotated key.
	 */
	public DeleteAuthenticationFactorRequest(){}

	/**
	 * Get {@link DeleteAuthenticationFactorRequestObject} object
	 * @return deleteAuthenticationFactorRequestObject
	 */
	public DeleteAuthenticationFactorRequestObject getDeleteAuthenticationFactorRequestObject() {
		return this.deleteAuthenticationFactorRequestObject;
	}

	/**
	 * Set {@link DeleteAuthenticationFactorRequestObject} object
	 * @param deleteAuthenticationFactorRequestObject
	 */
	public void setDeleteAuthenticationFactorRequestObject(DeleteAuthenticationFactorRequestObject deleteAuthenticationFactorRequestObject) {
		// Storing null leaves the wrapper with no payload, and the key then drops out of Gson's
		// default output.
		this.deleteAuthenticationFactorRequestObject = deleteAuthenticationFactorRequestObject;
	}

}
