/*
 * Factory for the native secure channels: each call builds a new channel from the caller's
 * parameters, tagged SLAVE or MASTER, and returns it behind its interface, so callers never depend
 * on the concrete classes.
 */
package com.talnora.fpl.ita.secu.bw.client;

import com.talnora.fpl.ita.secu.bw.client.channel.IMasterSecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelType;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParameters;

/**
 * Creates the native secure channels handed out by BlackWhiteAPI.
 */
final class SecureChannel {

    /**
     * Never instantiated; only the static factory methods are called.
     */
    private SecureChannel() {
    }

    static ISecureChannel getNewSlaveSecureChannel(SecureChannelParameters parameters) throws SecureChannelErrorException {
        return new NatifSecureChannel(parameters, SecureChannelType.SLAVE);
    }

    static IMasterSecureChannel getNewMasterSecureChannel(SecureChannelParameters parameters) throws SecureChannelErrorException {
        return new NatifMasterSecureChannel(parameters, SecureChannelType.MASTER);
    }
}
