package com.ta.android.network;

import okhttp3.Interceptor;

/**
 * Network layer of the SDK: hands the services the interceptor that every request to the
 * servers goes through (the secure channel's, once the SDK set it up).
 */
public class Network {

    private final Interceptor interceptor;

    public Network(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * @return the interceptor added to the services' HTTP clients
     */
    public Interceptor getInterceptor() {
        return interceptor;
    }
}
