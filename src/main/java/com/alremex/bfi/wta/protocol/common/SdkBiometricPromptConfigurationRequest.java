package com.alremex.bfi.wta.protocol.common;

/**
 * Parameter of an SDK call whose value is the configuration of the biometric prompt.
 */
public class SdkBiometricPromptConfigurationRequest extends SdkRequest<BiometricPromptConfiguration> {
}
