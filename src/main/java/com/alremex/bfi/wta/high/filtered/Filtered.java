package com.alremex.bfi.wta.high.filtered;

import com.ta.android.sdk.BuildConfig;

/**
 * Versions the high-level API reports in the terminal information: the SEA SDK version, and the
 * same extended with the TA SDK version.
 */
public class Filtered {

    public static String getSDKVersion() {
        return com.alremex.bfi.sea.wrapper.filtered.Filtered.getSDKVersion();
    }

    public static String getExtendedSDKVersion() {
        return getSDKVersion() + "-" + BuildConfig.VERSION_NAME;
    }
}
