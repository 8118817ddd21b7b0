package com.talnora.fpl.ita.secu.bw.client.exceptions;

/**
 * Base of the exceptions raised by BlackWhiteAPI about its own state.
 */
public class BlackWhiteException extends Exception {

    public BlackWhiteException(String message) {
        super(message);
    }
}
