package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTransactionListActionRequestObject;
import com.google.gson.annotations.SerializedName;

/**
 * Get transaction list request.
 */
public class GetTransactionListActionRequest {

	/**
	 * {@link GetTransactionListActionRequestObject} object containing data to send
	 */
	@SerializedName("getTransactionListAction")
	private GetTransactionListActionRequestObject getTransactionListAction;

	/**
	 * Empty wrapper for Gson. Once set, the transaction list request object is nested under
	 * "getTransactionListAction".
	 */
	public GetTransactionListActionRequest(){}

	/**
	 * Get {@link GetTransactionListActionRequestObject} object
	 * @return getTransactionListAction
	 */
	public GetTransactionListActionRequestObject getGetTransactionListAction() {
		// Returns null until set, or when the deserialized JSON lacked the
		// "getTransactionListAction" key, so callers must check.
		return this.getTransactionListAction;
	}

	/**
	 * Set {@link GetTransactionListActionRequestObject} object
	 * @param getTransactionListAction
	 */
	public void setGetTransactionListAction(GetTransactionListActionRequestObject getTransactionListAction) {
		this.getTransactionListAction = getTransactionListAction;
	}

}
