package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;

/**
 * Parameters of one secure channel suite, as handed to the native layer.
 */
public interface ISecureChannelSuiteParameters {

    byte[] encode() throws EncodingSecureChannelException;
}
