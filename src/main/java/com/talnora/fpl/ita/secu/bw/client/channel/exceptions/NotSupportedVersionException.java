/*
 * Message-only subtype; of ISecureChannel's methods, only the three unwrap ones declare it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class NotSupportedVersionException extends SecureChannelErrorException {

    public NotSupportedVersionException(String message) {
        super(message);
    }
}
