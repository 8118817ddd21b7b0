/*
 * Holds protocol constants: a minimum supported version number and the key and value of one
 * information message.
 */
package com.alremex.bfi.wta.protocol.dictionnaries;

public class DictionnaryInformations {

	// INFORMATIONS MESSAGES
	public static final int MIN_SUPPORTED_VERSION = 19;
	public static final String TA_INF_01_KEY = "TA_INF_01";
	public static final String TA_INF_01_VALUE = "OS_VERSION_NOT_SUPPORTED";

}
