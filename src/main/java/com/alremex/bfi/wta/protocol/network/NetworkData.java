package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.network.ta.TaService;
import com.ta.android.network.Network;

import java.util.Map;

/**
 * Network side of a session, set up by checkSDK: the configuration, the TA server service, and the
 * static headers added to every request.
 */
public class NetworkData {

    private final ConfigurationData configurationData;
    private final TaService taService;
    private final Network network;

    public NetworkData(ConfigurationData configurationData, TaService taService, Network network) {
        this.configurationData = configurationData;
        this.taService = taService;
        this.network = network;
    }

    public ConfigurationData getConfigurationData() {
        return configurationData;
    }

    public TaService getTaService() {
        return taService;
    }

    /**
     * The static headers the network module adds to every request.
     */
    public Map<String, String> getHeaders() {
        return network.getHeaders();
    }
}
