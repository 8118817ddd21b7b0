/*
 * Message-only CryptoException subtype; the parent constructor logs the message through logger.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class InvalidKeyException extends CryptoException {

    public InvalidKeyException(BWLogger logger, String message) {
        super(logger, message);
    }
}
