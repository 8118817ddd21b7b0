package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * The keystore material of the safe could not be read or created.
 */
public class InternalInitSafeException extends SafeException {

    public InternalInitSafeException(String message) {
        super(message);
    }

    public InternalInitSafeException(String message, Throwable cause) {
        super(message, cause);
    }
}
