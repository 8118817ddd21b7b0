/*
 * Message-only CryptoException subtype; a null logger makes construction fail with
 * NullPointerException after super runs.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class NotAuthorizedAccessException extends CryptoException {

    public NotAuthorizedAccessException(BWLogger logger, String message) {
        super(logger, message);
    }
}
