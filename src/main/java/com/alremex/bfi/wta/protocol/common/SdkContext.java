/*
 * One pending context of a transaction as getContexts returns it to the caller. TransactionService
 * fills the id, date and type from the server's SEAContext and converts the meta pairs through
 * Gson. The SerializedName keys set the JSON the caller receives.
 */
package com.alremex.bfi.wta.protocol.common;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * A pending authentication context (getContexts): its id, date, type and describing pairs.
 */
public class SdkContext {

	/**
	 * The value a caller passes back under "contextId" to accept or refuse this context.
	 */
	@SerializedName("contextId")
	private String contextId;

	@SerializedName("transactionDate")
	private String transactionDate;

	/**
	 * Copied as given from the server's context, with no parsing.
	 */
	@SerializedName("transactionType")
	private String transactionType;

	/**
	 * Stays null when the server sent no meta pairs for this context.
	 */
	@SerializedName("sdkMetaContextList")
	private ArrayList<SdkMetaContext> sdkMetaContextList;

	public String getContextId() {
		return contextId;
	}

	public void setContextId(String contextId) {
		this.contextId = contextId;
	}

	public String getTransactionDate() {
		return transactionDate;
	}

	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public String getTransactionType() {
		return transactionType;
	}

	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}

	public ArrayList<SdkMetaContext> getSdkMetaContextList() {
		return sdkMetaContextList;
	}

	public void setSdkMetaContextList(ArrayList<SdkMetaContext> sdkMetaContextList) {
		this.sdkMetaContextList = sdkMetaContextList;
	}
}
