/*
 * Unchecked exception that wraps a cause; with no message given, its message is taken from that
 * cause.
 */
package com.alremex.bfi.sea.wb.client;

public class MissingParameterRuntimeException extends RuntimeException {

    public MissingParameterRuntimeException(Throwable e) {
        super(e);
    }
}
