package com.ta.android.protocol.response;

/**
 * Answer of the seatoken credentials check and reactivation calls.
 */
public class SeaTokenCredentialResponse extends FOMOBV2Response {
}
