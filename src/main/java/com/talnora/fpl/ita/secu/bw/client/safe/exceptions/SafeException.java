package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * Base of the exceptions raised by the safe.
 */
public class SafeException extends Exception {

    public SafeException(String message) {
        super(message);
    }

    public SafeException(String message, Throwable cause) {
        super(message, cause);
    }
}
