package com.alremex.bfi.sea.cryptoengine.common;

/**
 * A cryptographic failure that the caller can't recover from (missing algorithm, bad parameters).
 */
public class CryptoRuntimeException extends RuntimeException {
    public CryptoRuntimeException(Throwable e) {
        super(e);
    }
}
