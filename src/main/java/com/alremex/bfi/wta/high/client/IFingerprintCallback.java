package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

/**
 * Events of a fingerprint (biometric prompt) authentication, reported to the SDK's caller.
 */
public interface IFingerprintCallback {

    void onAuthenticationStart();

    void onAuthenticationSucceeded(SdkCommonResponse sdkCommonResponse);

    void onAuthenticationFailed(SdkCommonResponse sdkCommonResponse);

    void onAuthenticationError(SdkCommonResponse sdkCommonResponse);

    void onAuthenticationFinish(SdkCommonResponse sdkCommonResponse);
}
