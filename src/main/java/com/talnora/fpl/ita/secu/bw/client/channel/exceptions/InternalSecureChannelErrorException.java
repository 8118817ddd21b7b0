/*
 * Message-only SecureChannelErrorException subtype, declared by every wrap and unwrap method of
 * ISecureChannel.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class InternalSecureChannelErrorException extends SecureChannelErrorException {

    public InternalSecureChannelErrorException(String message) {
        super(message);
    }
}
