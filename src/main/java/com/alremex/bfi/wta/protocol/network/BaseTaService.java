/*
 * Builds a Retrofit client for TaApi over an OkHttp client that sends every call through one
 * RequestInterceptor and uses a TLS socket factory backed by the platform's default trust store.
 * The interceptor is shared state: setHeaders and removeHeaders change its header map, so they
 * affect every later request made through getApi.
 */
package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wl.gfpl.ta.adr;
import com.wl.gfpl.ta.ail;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseTaService {

    private TaApi api;
    public RequestInterceptor interceptor;

    public BaseTaService(String baseUrl, adr comDavWebPkiLibWrapperSea) {
        // Must come before getHttpClient, which reads this field to register the interceptor; in
        // the other order the client would get a null interceptor.
        this.interceptor = new RequestInterceptor(comDavWebPkiLibWrapperSea);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(getConverterFactory()).client(getHttpClient());
        Retrofit retrofit = builder.build();
        api = retrofit.create(TaApi.class);
    }

    private Converter.Factory getConverterFactory() {

        GsonConverterFactory factory = null;

        try {

            // Without HTML escaping, characters such as <, > and & are written as-is in request
            // JSON rather than as unicode escapes.
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();

            factory = GsonConverterFactory.create(gson);

        } catch (ail e) {
        }

        return factory;

    }

    private OkHttpClient getHttpClient() {

        // Both connect and read time out after 30000 ms, that is 30 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(30000, TimeUnit.MILLISECONDS).readTimeout(30000, TimeUnit.MILLISECONDS).addInterceptor(interceptor);

        try {

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());

            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            // IllegalStateException is not among the caught types, so it leaves this method and
            // the constructor.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {

                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));

            } else {

                X509TrustManager x509TrustManager = (X509TrustManager) trustManagers[0];

                // If building the TLS factory throws one of the caught exceptions, the builder
                // keeps OkHttp's default SSL settings.
                builder.sslSocketFactory(new TLSSocketFactory(null, new TrustManager[]{x509TrustManager}, null), x509TrustManager);

            }

        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
        }

        return builder.build();

    }

    public TaApi getApi() {
        return api;
    }

    public void removeHeaders() {
        try {
            this.interceptor.removeHeaders();
        } catch (ail e) {
        }
    }

    public void setHeaders(ArrayList<SdkDataRequest> header) {
        try {
            this.interceptor.setHeaders(header);
        } catch (ail e) {
        }
    }

}
