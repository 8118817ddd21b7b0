/*
 * Message-only CryptoException subtype, caught by any catch of CryptoException; it logs on
 * construction.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class NotExtractableKeyException extends CryptoException {

    public NotExtractableKeyException(BWLogger logger, String message) {
        super(logger, message);
    }
}
