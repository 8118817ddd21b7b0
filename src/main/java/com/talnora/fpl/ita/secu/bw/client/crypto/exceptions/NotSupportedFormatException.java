/*
 * Message-only CryptoException subtype; its constructor hands logger and message to the parent,
 * which logs the message.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class NotSupportedFormatException extends CryptoException {

    public NotSupportedFormatException(BWLogger logger, String message) {
        super(logger, message);
    }
}
