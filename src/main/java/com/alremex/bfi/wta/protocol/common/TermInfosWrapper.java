/*
 * Gets terminal information from the held Wrapper and overwrites its SDK version with the extended
 * version from Filtered before returning it. The two public getters differ only in which wrapper
 * call they use, with or without TRCLevel1 data.
 */
package com.alremex.bfi.wta.protocol.common;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.filtered.Filtered;

public class TermInfosWrapper {
    private Wrapper wrapper;

    public TermInfosWrapper(Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    private static String getSDKVersion() {
        return Filtered.getSDKVersion();
    }

    /**
     * Gets the returned SeaTerminalInformation without TRCLevel1 data.
     *
     * @return the returned SeaTerminalInformation without TRCLevel1 data.
     */
    public SEATerminalInformation getSeaTerminalInformation() {
        SEATerminalInformation terminalInfos;
        terminalInfos = wrapper.getSeaTerminalInformation();

        // Replaces whatever version the wrapper filled in; a null result from the wrapper throws
        // NullPointerException here.
        terminalInfos.setSdkVersion(getExtendedSDKVersion());

        return terminalInfos;
    }

    /**
     * Get SeaTerminalInformation with TRCLevel1 data
     *
     * @return SeaTerminalInformation with TRCLevel1 data
     */
    public SEATerminalInformation getSeaTerminalInformationWithTRC() {
        SEATerminalInformation terminalInfos;
        terminalInfos = wrapper.getSeaTerminalInformationWithTRC();

        // Same override as the plain variant, so both getters report the same extended version.
        terminalInfos.setSdkVersion(getExtendedSDKVersion());

        return terminalInfos;
    }

    public String getExtendedSDKVersion() {
        return Filtered.getExtendedSDKVersion();
    }

}
