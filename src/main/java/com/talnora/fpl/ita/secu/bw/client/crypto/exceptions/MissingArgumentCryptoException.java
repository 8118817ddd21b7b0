/*
 * Message-only CryptoException subtype; constructing one logs the message, even if it is never
 * thrown.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class MissingArgumentCryptoException extends CryptoException {

    public MissingArgumentCryptoException(BWLogger logger, String message) {
        super(logger, message);
    }
}
