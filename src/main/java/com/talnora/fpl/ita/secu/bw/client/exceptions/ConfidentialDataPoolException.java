package com.talnora.fpl.ita.secu.bw.client.exceptions;

import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelErrorException;

/**
 * Thrown when a confidential data handle is not (or no longer) in the pool of the native layer.
 */
public class ConfidentialDataPoolException extends SecureChannelErrorException {

    public ConfidentialDataPoolException(String message) {
        super(message);
    }
}
