package com.talnora.fpl.ita.secu.bw.client;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;

/**
 * A key of the native key storage, known by its handle.
 */
public class CryptoKey implements ICryptoKey {

    private final long handle;

    CryptoKey(long handle) {
        this.handle = handle;
    }

    @Override
    public long getHandle() {
        return handle;
    }
}
