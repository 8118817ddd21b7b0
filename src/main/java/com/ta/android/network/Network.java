package com.ta.android.network;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Network module of the SDK, handed to the parts that send through it (the fingerprint signature
 * listener holds it). The TA server client (BaseTaService) sends through its interceptor, which adds
 * the static headers the application set (setHeaders) to every request.
 */
public class Network {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Interceptor getInterceptor() {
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
}
