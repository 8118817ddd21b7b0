package com.alremex.bfi.sea.cryptoengine.client;

/**
 * Platform the crypto engine runs on: on Android the default JCE providers serve its algorithms.
 */
public enum Platform {
    Android
}
