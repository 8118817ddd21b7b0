package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * Represents an internet client exception when Safe doesn't have internet or can't access it due to a background
 * parameter or background restriction. This kind of exception is related to {@link SafeException}.
 *
 */
public class NoInternetSafeException extends SafeException {

    /**
     * Constructor.
     *
     * @param message The error message.
     */
    public NoInternetSafeException(String message) {
        super(message);
    }
}
