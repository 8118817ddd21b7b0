package com.talnora.fpl.ita.secu.bw.client.crypto;

/**
 * Reference to a key held by the native key storage.
 */
public interface ICryptoKey {

    /**
     * @return the native handle of the key
     */
    long getHandle();
}
