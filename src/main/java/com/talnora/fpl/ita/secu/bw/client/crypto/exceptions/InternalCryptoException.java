/*
 * Message-only CryptoException subtype; like its parent, it logs the message through logger when
 * constructed.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

public class InternalCryptoException extends CryptoException {

    public InternalCryptoException(BWLogger logger, String message) {
        super(logger, message);
    }
}
