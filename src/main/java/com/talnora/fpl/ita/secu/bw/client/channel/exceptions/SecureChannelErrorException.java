/*
 * Parent of the channel errors; SecureChannel's factory methods declare it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

public class SecureChannelErrorException extends SecureChannelException {

    public SecureChannelErrorException(String message) {
        super(message);
    }
}
