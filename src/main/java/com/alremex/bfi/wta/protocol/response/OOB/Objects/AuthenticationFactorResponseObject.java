/*
 * Response for an authentication-factor action that adds no fields to CommonServerResponse.
 */
package com.alremex.bfi.wta.protocol.response.OOB.Objects;

import com.alremex.bfi.wta.protocol.response.CommonServerResponse;

public class AuthenticationFactorResponseObject extends CommonServerResponse {
}
