package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.network.ta.TaService;

import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Network side of a session, set up by checkSDK: the configuration, the TA server service, and the
 * static headers added to every request.
 */
public class NetworkData {

    private final ConfigurationData configurationData;
    private final TaService taService;
    private final Map<String, String> headers;

    public NetworkData(ConfigurationData configurationData, TaService taService, Map<String, String> headers) {
        this.configurationData = configurationData;
        this.taService = taService;
        this.headers = headers;
    }

    /**
     * The interceptor that adds the static headers to every request sent through it.
     */
    public static Interceptor headersInterceptor(Map<String, String> headers) {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            synchronized (headers) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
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
