package com.alremex.bfi.sea.wrapper.client.manager;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

/**
 * IAbstractListener
 */
public interface IAbstractListener {

    /**
     * Stop biometric
     */
    void stopListening();

    /**
     * On success
     *
     * @param data to send
     *
     * @return SdkCommonResponse
     */
    SdkCommonResponse onSucceeded(String data);

    /**
     * On error
     *
     * @param data to send
     *
     * @return SdkCommonResponse
     */
    SdkCommonResponse onError(String data);

    /**
     * On cancel
     */
    void onCanceled();
}
