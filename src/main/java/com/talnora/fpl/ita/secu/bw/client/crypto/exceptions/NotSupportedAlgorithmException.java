/*
 * Message-only CryptoException subtype with no cause; the parent calls logger.error(message)
 * during construction.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class NotSupportedAlgorithmException extends CryptoException {

    public NotSupportedAlgorithmException(BWLogger logger, String message) {
        super(logger, message);
    }
}
