/*
 * Message-only subtype declared by every wrap and unwrap method of ISecureChannel.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class SecureChannelPoolException extends SecureChannelErrorException {

    public SecureChannelPoolException(String message) {
        super(message);
    }
}
