/*
 * SdkRequest whose payload is an Android FragmentActivity, handed with the access token to the
 * parent constructor.
 */
package com.alremex.bfi.wta.protocol.common;

import androidx.fragment.app.FragmentActivity;

public class SdkFragmentActivityRequest extends SdkRequest<FragmentActivity> {

    public SdkFragmentActivityRequest() {}

    public SdkFragmentActivityRequest(String sdkAccessToken, FragmentActivity activity) {
        super(sdkAccessToken, activity);
    }
}
