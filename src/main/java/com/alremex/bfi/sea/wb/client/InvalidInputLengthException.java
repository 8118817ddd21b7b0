package com.alremex.bfi.sea.wb.client;

/**
 * This exception is used for invalid input length
 *
 */
public class InvalidInputLengthException extends Exception {
    public InvalidInputLengthException(String message) {
        super(message);
    }
}
