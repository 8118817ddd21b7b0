/*
 * Collects parameters for each suite plus a context byte array, then builds a
 * SecureChannelParameters object and passes it through a native parameter check before returning
 * it. The adders and setters change this builder and return it, so calls can be chained. build
 * comes last and fails if no suite was added or if the context was set to null.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

import com.talnora.fpl.ita.secu.bw.client.NatifSecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelSuite;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedSecureChannelSuiteException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelErrorException;

import java.util.HashMap;
import java.util.Map;

public class SecureChannelParametersBuilder {
    private Map<SecureChannelSuite, ISecureChannelSuiteParameters> secureChannelSuiteParametersMap;
    private byte[] context;

    public SecureChannelParametersBuilder() {
        this.secureChannelSuiteParametersMap = new HashMap<>();
        // An empty array by default, so build's null check passes when setContext is never called.
        this.context = new byte[0];
    }

    public SecureChannelParametersBuilder addSecureChannelSuite(SecureChannelSuite suite, ISecureChannelSuiteParameters param) {
        // Adding the same suite again replaces its earlier parameters, since the map keeps one
        // entry per key.
        this.secureChannelSuiteParametersMap.put(suite, param);
        return this;
    }

    public SecureChannelParametersBuilder setContext(byte[] context) {
        // The array is stored by reference here; null is accepted at this point and only rejected
        // later by build.
        this.context = context;
        return this;
    }

    public SecureChannelParameters build() throws InvalidArgumentSecureChannelException, EncodingSecureChannelException, SecureChannelErrorException, NotSupportedSecureChannelSuiteException {
        if (this.secureChannelSuiteParametersMap.size() == 0) {
            throw new InvalidArgumentSecureChannelException("no secure channel suite ");
        }

        if (this.context == null) {
            throw new InvalidArgumentSecureChannelException("no context");
        }

        SecureChannelParameters param = new SecureChannelParameters(this.secureChannelSuiteParametersMap, this.context);
        // The check runs on the object just built, using the context taken back from it, before
        // the object is handed to the caller.
        NatifSecureChannel.checkSCParameters(param, param.getContext());
        return param;
    }
}
