/*
 * Message-only subtype; of ISecureChannel's methods, only the three unwrap ones declare it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class SecureChannelFailedAuthenticationException extends SecureChannelErrorException {

    public SecureChannelFailedAuthenticationException(String message) {
        super(message);
    }
}
