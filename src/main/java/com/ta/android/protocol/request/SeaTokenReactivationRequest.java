package com.ta.android.protocol.request;

/**
 * Reactivation of a seatoken: the same body as a credentials check.
 */
public class SeaTokenReactivationRequest extends SeaTokenCredentialRequest {
}
