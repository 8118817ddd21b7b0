package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * Represents an internal Safe client exception when Safe has an exception about secure channel due to an exception while
 * updating index, black list or retrieving old keys. This kind of exception is related to {@link InternalErrorSafeException}.
 *
 */
public class InternalSecureChannelSafeException extends InternalErrorSafeException {

    /**
     * Constructor.
     *
     * @param message The error message.
     */
    public InternalSecureChannelSafeException(String message) {
        super(message);
    }
}
