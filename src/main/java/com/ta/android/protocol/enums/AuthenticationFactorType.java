package com.ta.android.protocol.enums;

/**
 * Authentication factors a seatoken can be enrolled with.
 */
public enum AuthenticationFactorType {
    PIN,
    FINGERPRINT
}
