/*
 * Immutable wrapper for a long handle, reachable only through the protected getHandle.
 */
package com.talratia.tas;

public class TAS_RA_ACTIVITY_DATA {
    private long handle;

    protected TAS_RA_ACTIVITY_DATA(long j) {
        this.handle = j;
    }

    protected long getHandle() {
        return this.handle;
    }
}
