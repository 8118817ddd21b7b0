/*
 * Message-only SecureChannelErrorException subtype, so a catch of SecureChannelException also
 * catches it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class NoAcceptedSecureChannelSuiteException extends SecureChannelErrorException {

    public NoAcceptedSecureChannelSuiteException(String message) {
        super(message);
    }
}
