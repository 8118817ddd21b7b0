/*
 * Adds message formatting on top of CryptoException, which logs on construction.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.CryptoOperation;

/**
 * An argument of a cryptographic operation is refused.
 */
public class InvalidArgumentCryptoException extends CryptoException {

    /**
     * Formats the message as "[operation] invalid argument argument: cause"; for example, ENCRYPT,
     * "key", "null" gives "[ENCRYPT] invalid argument key: null", which the parent then logs.
     */
    public InvalidArgumentCryptoException(BWLogger logger, CryptoOperation operation, String argument, String cause) {
        super(logger, String.format("[%s] invalid argument %s: %s", operation, argument, cause));
    }

    public InvalidArgumentCryptoException(BWLogger logger, String message) {
        super(logger, message);
    }
}
