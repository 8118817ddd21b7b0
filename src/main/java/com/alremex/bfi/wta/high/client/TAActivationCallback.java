package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;

import java.util.List;

/**
 * Events of an activation run in the background (activate with a "callback" parameter): progress,
 * status, and its end in success, error or timer expiry.
 */
public interface TAActivationCallback {

    /**
     * Steps an activation reports through onStatusUpdate.
     */
    enum ProfileActivationStatus {
        DOWNLOAD_CONF_SDK_IN_PROGRESS,
        INSTALLATION_CONF_IN_PROGRESS,
        ACTIVATION_FINISHED
    }

    void onActivationSuccess(List<SdkDataResponse> sdkDataResponseList);

    void onActivationError(SdkCommonResponse sdkCommonResponse);

    void onProgressUpdate(int percents);

    void onStatusUpdate(String msg);

    void onActivationTimerReached();
}
