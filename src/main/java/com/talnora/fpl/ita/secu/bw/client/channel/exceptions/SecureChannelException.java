package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

/**
 * Base of the exceptions raised by the secure channels.
 */
public class SecureChannelException extends Exception {

    public SecureChannelException(String message) {
        super(message);
    }
}
