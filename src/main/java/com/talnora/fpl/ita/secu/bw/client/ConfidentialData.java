package com.talnora.fpl.ita.secu.bw.client;

import com.talnora.fpl.ita.secu.bw.client.exceptions.ConfidentialDataPoolException;

import sxt.qol;

/**
 * A secret unwrapped by a secure channel. Its value stays in the pool of the native layer; only
 * its handle is known here, and it can only be wrapped again for a secure channel.
 */
public class ConfidentialData extends qol {

    private final long handle;

    ConfidentialData(long handle) {
        this.handle = handle;
    }

    public long getHandle() {
        return handle;
    }

    /**
     * Hands the pool's exception class to the native layer.
     */
    static void initConfidentialDataExceptions() {
        synchronized (BlackWhiteAPI.cryptoLock) {
            ycd(ConfidentialDataPoolException.class);
        }
    }
}
