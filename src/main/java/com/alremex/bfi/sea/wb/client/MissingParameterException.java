package com.alremex.bfi.sea.wb.client;

/**
 * This exception is used for missing key or input parameters
 *
 */
public class MissingParameterException extends Exception {
    public MissingParameterException(String message) {
        super(message);
    }
}
