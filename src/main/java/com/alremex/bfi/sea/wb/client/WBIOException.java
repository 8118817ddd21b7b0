package com.alremex.bfi.sea.wb.client;

/**
 * Exception used for IO Errors regarding reading or writing
 *
 */
public class WBIOException extends RuntimeException {
    public WBIOException(String message) {
        super(message);
    }
}
