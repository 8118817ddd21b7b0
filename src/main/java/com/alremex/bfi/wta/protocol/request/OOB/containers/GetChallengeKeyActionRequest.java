/*
 * Wraps the challenge-key request object so Gson nests it under one named key in the outgoing
 * JSON.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetChallengeKeyActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionRequest {

	@SerializedName("getChallengeKeyAction")
	private GetChallengeKeyActionRequestObject getChallengeKeyAction;

	public GetChallengeKeyActionRequestObject getGetChallengeKeyAction() {
		return this.getChallengeKeyAction;
	}

	/**
	 * Null is accepted; with default Gson settings the envelope then serializes as an empty
	 * object.
	 */
	public void setGetChallengeKeyAction(GetChallengeKeyActionRequestObject getChallengeKeyAction) {
		this.getChallengeKeyAction = getChallengeKeyAction;
	}

}
