/*
 * Translates a server return code carried by a WTAServerException into an SDK return code. A
 * static table, keyed by each CodeErrorServer constant's string value, is filled once at class
 * load. get looks up the exception's code in that table and falls back to a default when there is
 * no entry.
 */
package com.alremex.bfi.wta.protocol.codeError;

import com.alremex.bfi.wta.protocol.exceptions.WTAServerException;

import java.util.HashMap;
import java.util.Map;

public class ServerCodeMap {

	/** The server code map. */
	private static Map<String, ReturnCodeSDK> serverCodeMap;

	static {
		// The table is written only here, during class initialisation; get only reads it.
		serverCodeMap = new HashMap<String, ReturnCodeSDK>();
		serverCodeMap.put(CodeErrorServer.OK.getValue(), ReturnCodeSDK.OK);
		// Several server codes collapse into one SDK code. Both TAU codes give
		// ERROR_ACTIVATION_FAILURE, and IEN_01, ICP_01, AUT_02 and GCL_01 all give
		// ERROR_SECURITY_TRC.
		serverCodeMap.put(CodeErrorServer.SEA_P_TAU_01.getValue(),
				ReturnCodeSDK.ERROR_ACTIVATION_FAILURE);
		serverCodeMap.put(CodeErrorServer.SEA_P_TAU_02.getValue(),
				ReturnCodeSDK.ERROR_ACTIVATION_FAILURE);
		serverCodeMap.put(CodeErrorServer.SEA_P_IEN_01.getValue(),
				ReturnCodeSDK.ERROR_SECURITY_TRC);
		serverCodeMap.put(CodeErrorServer.SEA_P_ICP_01.getValue(),
				ReturnCodeSDK.ERROR_SECURITY_TRC);
		serverCodeMap.put(CodeErrorServer.SEA_P_UDA_01.getValue(),
				ReturnCodeSDK.ERROR_INCORRECT_OTP);
		serverCodeMap.put(CodeErrorServer.SEA_P_UDA_02.getValue(),
				ReturnCodeSDK.WARN_ALREADY_ENROL);
		serverCodeMap.put(CodeErrorServer.SEA_P_UDA_03.getValue(),
				ReturnCodeSDK.ERROR_MAX_ENROL_REACHED);
		serverCodeMap.put(CodeErrorServer.SEA_P_UDA_04.getValue(),
				ReturnCodeSDK.ERROR_MAX_OTP_REACHED);
		serverCodeMap.put(CodeErrorServer.SEA_P_UDA_05.getValue(),
				ReturnCodeSDK.ERROR_EXPIRED_OTP);
		serverCodeMap.put(CodeErrorServer.SEA_P_CPI_01.getValue(),
				ReturnCodeSDK.ERROR_INVALID_PIN);
		serverCodeMap.put(CodeErrorServer.SEA_P_AUT_02.getValue(),
				ReturnCodeSDK.ERROR_SECURITY_TRC);
		serverCodeMap.put(CodeErrorServer.SEA_P_AUT_03.getValue(),
				ReturnCodeSDK.ERROR_INVALID_CONTEXT_DATA);
		serverCodeMap.put(CodeErrorServer.SEA_P_RPI_01.getValue(),
				ReturnCodeSDK.ERROR_INVALID_FORMAT_PIN);
		serverCodeMap.put(CodeErrorServer.SEA_P_GCL_01.getValue(),
				ReturnCodeSDK.ERROR_SECURITY_TRC);
		serverCodeMap.put(CodeErrorServer.SEA_P_FCP_01.getValue(),
				ReturnCodeSDK.ERROR_HISTORIC_PIN);
		// From here on each server constant maps to the SDK constant of the same name. If two
		// constants had the same getValue string, the later put would replace the earlier entry.
		serverCodeMap.put(CodeErrorServer.WARN_CHECKVERSION_RECOMMENDED
				.getValue(), ReturnCodeSDK.WARN_CHECKVERSION_RECOMMENDED);
		serverCodeMap.put(CodeErrorServer.ERROR_PIN_EXPIRED.getValue(),
				ReturnCodeSDK.ERROR_PIN_EXPIRED);
		serverCodeMap.put(CodeErrorServer.ERROR_TRS_NOT_AVAILABLE.getValue(),
				ReturnCodeSDK.ERROR_TRS_NOT_AVAILABLE);
		serverCodeMap.put(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue(),
				ReturnCodeSDK.ERROR_CHECKVERSION_FORCE);
		serverCodeMap.put(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue(),
				ReturnCodeSDK.ERROR_SERVER_MAINTENANCE);
		serverCodeMap.put(CodeErrorServer.ERROR_LOCKED_STATUS.getValue(),
				ReturnCodeSDK.ERROR_LOCKED_STATUS);
		serverCodeMap.put(CodeErrorServer.ERROR_TIMEOUT.getValue(),
				ReturnCodeSDK.ERROR_TIMEOUT);
		serverCodeMap.put(CodeErrorServer.ERROR_REVOKED_STATUS
				.getValue(), ReturnCodeSDK.ERROR_REVOKED_STATUS);

	}

	/**
	 * Gets the SDK return code matching a server exception; ERROR_TECHNICAL for a code that is not in the map.
	 *
	 * @param e the exception
	 * @return the return code sdk
	 */
	public static ReturnCodeSDK get(WTAServerException e) {

		// Keys are plain strings, so a match needs exact, case-sensitive equality with
		// getReturnCode. A null e throws NullPointerException, and a null return code finds no
		// entry unless some constant's value is null.
		ReturnCodeSDK vReturnCodeSDK = serverCodeMap.get(e.getReturnCode());
		// Example: a return code absent from the table gets null from the map and becomes
		// ERROR_TECHNICAL, so the caller never receives null.
		if (vReturnCodeSDK == null) {
			vReturnCodeSDK = ReturnCodeSDK.ERROR_TECHNICAL;
		}
		return vReturnCodeSDK;

	}

}
