package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.network.ta.TaService;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Network side of a session, set up by checkSDK: the configuration, the TA server service, and the
 * static headers added to every request.
 */
public class NetworkData {

    private final ConfigurationData configurationData;
    private final TaService taService;
    private final Map<String, String> headers = new LinkedHashMap<>();

    public NetworkData(ConfigurationData configurationData, TaService taService) {
        this.configurationData = configurationData;
        this.taService = taService;
    }

    public ConfigurationData getConfigurationData() {
        return configurationData;
    }

    public TaService getTaService() {
        return taService;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
