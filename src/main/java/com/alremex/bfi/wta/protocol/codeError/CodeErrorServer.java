/*
 * Lists the return codes the TA server can send, each paired with the exact string it arrives as.
 * Lookups must match getValue(), because some constant names differ from the wire string.
 */
package com.alremex.bfi.wta.protocol.codeError;

/**
 * Return codes of the TA server (returnCode of each CommonServerResponse); ServerCodeMap turns
 * them into ReturnCodeSDK.
 */
public enum CodeErrorServer {

	/**
	 * Success arrives as "00", not as "OK".
	 */
	OK("00"),
	SEA_P_TAU_01("SEA_P_TAU_01"),
	SEA_P_TAU_02("SEA_P_TAU_02"),
	SEA_P_IEN_01("SEA_P_IEN_01"),
	SEA_P_ICP_01("SEA_P_ICP_01"),
	SEA_P_UDA_01("SEA_P_UDA_01"),
	SEA_P_UDA_02("SEA_P_UDA_02"),
	SEA_P_UDA_03("SEA_P_UDA_03"),
	SEA_P_UDA_04("SEA_P_UDA_04"),
	SEA_P_UDA_05("SEA_P_UDA_05"),
	SEA_P_CPI_01("SEA_P_CPI_01"),
	SEA_P_AUT_02("SEA_P_AUT_02"),
	SEA_P_AUT_03("SEA_P_AUT_03"),
	SEA_P_RPI_01("SEA_P_RPI_01"),
	SEA_P_GCL_01("SEA_P_GCL_01"),
	SEA_P_FCP_01("SEA_P_FCP_01"),
	/**
	 * The constant name describes the warning, while the wire string is SEA_P_CVE_01.
	 */
	WARN_CHECKVERSION_RECOMMENDED("SEA_P_CVE_01"),
	/**
	 * From here on the codes arrive as two-digit numbers, and their names give their meaning.
	 */
	ERROR_PIN_EXPIRED("92"),
	ERROR_TRS_NOT_AVAILABLE("93"),
	ERROR_CHECKVERSION_FORCE("94"),
	ERROR_SERVER_MAINTENANCE("95"),
	ERROR_LOCKED_STATUS("96"),
	ERROR_TIMEOUT("97"),
	ERROR_REVOKED_STATUS("98");

	private final String value;

	CodeErrorServer(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
