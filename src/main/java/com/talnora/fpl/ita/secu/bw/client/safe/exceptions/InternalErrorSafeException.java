/*
 * Message-only SafeException subtype, caught wherever SafeException is caught.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

public class InternalErrorSafeException extends SafeException {

    public InternalErrorSafeException(String message) {
        super(message);
    }
}
