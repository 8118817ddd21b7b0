package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelSuite;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;

import java.util.HashMap;
import java.util.Map;

/**
 * Suites accepted by a secure channel, with their parameters, and the context bound to the channel.
 * Built by SecureChannelParametersBuilder.
 */
public class SecureChannelParameters {

    private final Map<SecureChannelSuite, ISecureChannelSuiteParameters> suites;
    private final byte[] context;

    SecureChannelParameters(Map<SecureChannelSuite, ISecureChannelSuiteParameters> suites, byte[] context) {
        this.suites = new HashMap<>(suites);
        this.context = context;
    }

    public byte[] getContext() {
        return context;
    }

    /**
     * @return the encoded parameters of each suite, by suite id
     */
    public Map<Integer, byte[]> getSCSuiteParametersForJni() throws EncodingSecureChannelException {
        Map<Integer, byte[]> encoded = new HashMap<>();
        for (Map.Entry<SecureChannelSuite, ISecureChannelSuiteParameters> e : suites.entrySet()) {
            encoded.put(e.getKey().getId(), e.getValue() == null ? new byte[0] : e.getValue().encode());
        }
        return encoded;
    }
}
