package com.ta.android.protocol.response;

/**
 * Answer of the seatoken properties registration.
 */
public class SeaTokenPropertiesRegisterResponse extends FOMOBV2Response {
}
