package com.talnora.fpl.ita.secu.bw.client.exceptions;

/**
 * Thrown when the TRC has tagged no compromise yet.
 */
public class NoCompromisesException extends BlackWhiteException {

    public NoCompromisesException(String message) {
        super(message);
    }
}
