/*
 * Message-only SecureChannelErrorException subtype; catching SecureChannelErrorException or
 * SecureChannelException also catches it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class NotSupportedSecureChannelSuiteException extends SecureChannelErrorException {

    public NotSupportedSecureChannelSuiteException(String message) {
        super(message);
    }
}
