package com.talnora.fpl.ita.secu.bw.client.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Thrown by BlackWhiteAPI: the BlackWhite API is not loaded. The error is logged when the exception is created.
 */
public class NotLoadedBlackWhiteAPIException extends BlackWhiteException {

    public NotLoadedBlackWhiteAPIException(BWLogger logger) {
        super("the BlackWhite API is not loaded");
        logger.error(getMessage());
    }
}
