package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

/**
 * Parameters of a suite taken from the fast parameter set (the only set the library offers).
 */
public class SecureChannelFastParameters implements ISecureChannelSuiteParameters {

    @Override
    public byte[] encode() {
        return new byte[] {(byte) SecureChannelParameterSet.SECURE_CHANNEL_FAST_PARAMETERS.ordinal()};
    }
}
