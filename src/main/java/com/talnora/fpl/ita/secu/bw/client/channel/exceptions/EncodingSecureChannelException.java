/*
 * Message-only SecureChannelErrorException subtype; every wrap and unwrap method of ISecureChannel
 * declares it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class EncodingSecureChannelException extends SecureChannelErrorException {

    public EncodingSecureChannelException(String message) {
        super(message);
    }
}
