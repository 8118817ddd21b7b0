/*
 * Immutable wrapper for a long handle that has no release logic of its own.
 */
package com.talratia.tas;

public class TAS_OBJECT {
    private long handle;

    protected TAS_OBJECT(long j) {
        this.handle = j;
    }

    protected long getHandle() {
        return this.handle;
    }
}
