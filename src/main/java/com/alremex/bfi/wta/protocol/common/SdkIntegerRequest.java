/*
 * SdkRequest whose payload is an Integer, passed along with the access token.
 */
package com.alremex.bfi.wta.protocol.common;

public class SdkIntegerRequest extends SdkRequest<Integer> {

    public SdkIntegerRequest() {}

    public SdkIntegerRequest(String sdkAccessToken, Integer value) {
        super(sdkAccessToken, value);
    }
}
