package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitRegisterAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Initiate register authentication factor request.
 */
public class InitRegisterAFActionRequest {

	/**
	 * {@link InitRegisterAFActionRequestObject} object containing data to send
	 */
	@SerializedName("initRegisterAFAction")
	private InitRegisterAFActionRequestObject initRegisterAFAction;

	/**
	 * Created empty. Once set, the request object is nested under "initRegisterAFAction".
	 */
	public InitRegisterAFActionRequest(){}

	/**
	 * Get {@link InitRegisterAFActionRequestObject} object
	 * @return initRegisterAFAction
	 */
	public InitRegisterAFActionRequestObject getInitRegisterAFAction() {
		return this.initRegisterAFAction;
	}

	/**
	 * Set {@link InitRegisterAFActionRequestObject} object
	 * @param initRegisterAF
	 */
	public void setInitRegisterAFAction(InitRegisterAFActionRequestObject initRegisterAF) {
		// The parameter name differs from the field, but the value is always stored in
		// initRegisterAFAction and serialized under that same key.
		this.initRegisterAFAction = initRegisterAF;
	}



}
