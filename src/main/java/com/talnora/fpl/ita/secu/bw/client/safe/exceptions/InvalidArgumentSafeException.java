/*
 * SafeException subtype that only forwards its message to the parent.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

public class InvalidArgumentSafeException extends SafeException {

    public InvalidArgumentSafeException(String message) {
        super(message);
    }
}
