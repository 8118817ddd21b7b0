package com.talnora.fpl.ita.secu.bw.client.exceptions;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Thrown by BlackWhiteAPI: the BlackWhite API is already loaded. The error is logged when the exception is created.
 */
public class AlreadyLoadedBlackWhiteAPIException extends BlackWhiteException {

    public AlreadyLoadedBlackWhiteAPIException(BWLogger logger) {
        super("the BlackWhite API is already loaded");
        logger.error(getMessage());
    }
}
