/*
 * Each check wraps a server code in a WTAServerException and asks ServerCodeMap for the SDK code.
 * A code with no mapping must fall back to the technical error.
 */
package com.alremex.bfi.wta.protocol.codeError;

import static org.junit.Assert.assertEquals;

import com.alremex.bfi.wta.protocol.exceptions.WTAServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the SDK turns the return codes the TA server answers into the codes its callers get.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnCodeMappingTest {

    private static ReturnCodeSDK server(String code) {
        // Action and label are fixed, so only the code can change the mapping.
        return ServerCodeMap.get(new WTAServerException(code, "action", "label"));
    }

    @Test
    public void serverCodesBecomeTheirSdkCodes() {
        assertEquals(ReturnCodeSDK.OK, server(CodeErrorServer.OK.getValue()));
        assertEquals(ReturnCodeSDK.ERROR_INVALID_PIN, server("SEA_P_CPI_01"));
        assertEquals(ReturnCodeSDK.ERROR_INCORRECT_OTP, server("SEA_P_UDA_01"));
        assertEquals(ReturnCodeSDK.ERROR_ACTIVATION_FAILURE, server("SEA_P_TAU_02"));
        assertEquals(ReturnCodeSDK.ERROR_SECURITY_TRC, server("SEA_P_GCL_01"));
        assertEquals(ReturnCodeSDK.WARN_CHECKVERSION_RECOMMENDED, server("SEA_P_CVE_01"));
        assertEquals(ReturnCodeSDK.ERROR_LOCKED_STATUS, server("96"));
        // For this entry, the SDK code string equals the server code itself.
        assertEquals("96", server("96").getCode());
    }

    @Test
    public void anUnknownServerCodeLeavesTheTechnicalErrorAsItIs() {
        assertEquals(ReturnCodeSDK.ERROR_TECHNICAL, server("SEA_P_XYZ_01"));
        // The fallback's code and label are pinned as well, since callers see those values.
        assertEquals("99", ReturnCodeSDK.ERROR_TECHNICAL.getCode());
        assertEquals("ERROR_TECHNICAL", ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
    }
}
