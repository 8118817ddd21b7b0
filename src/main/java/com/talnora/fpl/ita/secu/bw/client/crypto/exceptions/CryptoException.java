package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Base of the exceptions raised by the cryptographic services. The error is logged when the
 * exception is created.
 */
public class CryptoException extends Exception {

    public CryptoException(BWLogger logger, String message, Exception cause) {
        super(message, cause);
        logger.error(message, cause);
    }

    public CryptoException(BWLogger logger, String message) {
        super(message);
        logger.error(message);
    }
}
