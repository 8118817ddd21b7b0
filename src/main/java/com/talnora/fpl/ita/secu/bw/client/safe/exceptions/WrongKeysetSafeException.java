/*
 * Message-only SafeException subtype; unlike InternalInitSafeException, it takes no cause.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

public class WrongKeysetSafeException extends SafeException {

    public WrongKeysetSafeException(String message) {
        super(message);
    }
}
