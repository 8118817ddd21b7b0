package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitEnrollmentActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Init enrolment request.
 */
public class InitEnrollementActionRequest {

	/**
	 * {@link InitEnrollmentActionRequestObject} object containing data to send
	 */
	@SerializedName("initEnrolmentAction")
	private InitEnrollmentActionRequestObject initEnrolmentAction;

	/**
	 * The class name spells "Enrollement", the object type "Enrollment" and the JSON key
	 * "initEnrolmentAction". Only the key matters on the wire.
	 */
	public InitEnrollementActionRequest(){}

	/**
	 * Get {@link InitEnrollmentActionRequestObject} object
	 * @return initEnrolmentAction
	 */
	public InitEnrollmentActionRequestObject getInitEnrolmentAction() {
		return this.initEnrolmentAction;
	}

	/**
	 * Set {@link InitEnrollmentActionRequestObject} object
	 * @param initEnrolmentAction
	 */
	public void setInitEnrolmentAction(InitEnrollmentActionRequestObject initEnrolmentAction) {
		// Stores the reference as passed, without copying it.
		this.initEnrolmentAction = initEnrolmentAction;
	}

}
