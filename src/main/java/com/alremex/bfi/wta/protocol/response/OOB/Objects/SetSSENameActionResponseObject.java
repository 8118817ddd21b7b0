package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;

/**
 * Response object for setSSENameAction; carries only the fields of CommonServerResponse
 */
public class SetSSENameActionResponseObject extends CommonServerResponse {

}
