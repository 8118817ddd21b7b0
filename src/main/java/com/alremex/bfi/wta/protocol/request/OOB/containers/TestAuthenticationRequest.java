/*
 * Envelope that Gson serializes as a single-key JSON object holding the test-authentication
 * request object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationRequestObject;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationRequest {

	@SerializedName("testAuthenticationAction")
	private TestAuthenticationRequestObject testAuthenticationAction;

	/**
	 * Gson calls this when deserializing; the field stays null until it is set or parsed.
	 */
	public TestAuthenticationRequest(){
	}

	public TestAuthenticationRequestObject getTestAuthenticationAction() {
		return this.testAuthenticationAction;
	}

	/**
	 * Stores the given reference as is, including null.
	 */
	public void setTestAuthenticationAction(TestAuthenticationRequestObject testAuthenticationAction) {
		this.testAuthenticationAction = testAuthenticationAction;
	}


}
