/*
 * Declares one fixed set of string constants, each holding a method identifier. Callers can
 * compare incoming or outgoing names against these fields instead of repeating the literals.
 */
package com.alremex.bfi.wta.protocol.dictionnaries;

/**
 * Holds only static constants and has no state. Each field is a compile-time constant, so Java
 * inlines its value into any class that reads it, and changing a value means recompiling those
 * classes too.
 */
public class DictionnaryMethodName {

	public final static String ACCEPT = "accept";
	public final static String ACTIVATE = "activate";
	/**
	 * Its value uses the underscore form "activate_thread", unlike the camelCase of the others, so
	 * values cannot be derived mechanically from the field names.
	 */
	public final static String ACTIVATETHREAD = "activate_thread";
	public final static String AUTHENTICATEPAYMENT = "authenticatePayment";
	public final static String CANCELACTIVATION = "cancelActivation";
	public final static String CANCELPAYMENT = "cancelPayment";
	public final static String CHANGEPIN = "changePin";
	public final static String CHECKPIN = "checkPin";
	public final static String CHECKSDK = "checkSDK";
	public final static String DEACTIVATE = "deactivate";
	public final static String GETBANKPROP = "getBankProp";
	public final static String GETCONTEXTS = "getContexts";
	public final static String GETPROFILES = "getProfiles";
	public final static String GETRESULTAUTHENT = "getResultAuthent";
	public final static String GETSTATUSACTIVATION = "getStatusActivation";
	public final static String GETSTATUSPAYMENT = "getStatusPayment";
	public final static String GETTRANSACTIONS = "getTransactions";
	public final static String INITACTIVATION = "initActivation";
	public final static String INITCHANGEPIN = "initChangePin";
	public final static String NOTIFY = "notify";
	public final static String PUSHACTIVATIONDATA = "pushActivationData";
	public final static String REFUSAL = "refusal";
	public final static String REGISTERPIN = "registerPin";
	public final static String REQUESTAUTHENT = "requestAuthent";
	public final static String REQUESTPAYMENT = "requestPayment";
	public final static String RETRIEVEPAYMENT = "retrievePayment";
	public final static String RETRIEVESSEINFO = "retrieveSSEInfo";
	/**
	 * The value keeps the upper-case "SSE", and String comparison is case-sensitive, so
	 * "updateSseInfo" would not match.
	 */
	public final static String UPDATESSEINFO = "updateSSEInfo";	
	
}
