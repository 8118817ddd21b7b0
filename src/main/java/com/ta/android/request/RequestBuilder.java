package com.ta.android.request;

import com.alremex.bfi.wta.protocol.network.NetworkData;

/**
 * Builds the requests of a session: it holds the session's NetworkData (server, configuration and
 * static headers) once checkSDK has set it up.
 */
public class RequestBuilder {

    private NetworkData networkData;

    public NetworkData getNetworkData() {
        return networkData;
    }

    public void setNetworkData(NetworkData networkData) {
        this.networkData = networkData;
    }
}
