package com.alremex.bfi.wta.protocol.common;

import com.alremex.bfi.wta.high.client.IFingerprintCallback;

/**
 * Parameter of an SDK call whose value is the fingerprint callback.
 */
public class SdkFingerprintRequest extends SdkRequest<IFingerprintCallback> {
}
