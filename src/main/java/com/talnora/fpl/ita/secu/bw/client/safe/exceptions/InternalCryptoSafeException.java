/*
 * SafeException subtype that carries a message; no cause can be attached.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

public class InternalCryptoSafeException extends SafeException {

    public InternalCryptoSafeException(String message) {
        super(message);
    }
}
