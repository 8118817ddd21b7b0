package com.ta.android.protocol.enums;

/**
 * Credentials a seatoken enrolment is checked with.
 */
public enum CredentialType {
    OTP,
    ACTIVATION_CODE
}
