/*
 * Unchecked exception for a bad input length that keeps the underlying cause.
 */
package com.alremex.bfi.sea.wb.client;

public class InvalidInputLengthRuntimeException extends RuntimeException {
    public InvalidInputLengthRuntimeException(String message, Throwable e) {
        super(message, e);
    }
}
