/*
 * Handle out-parameter; each get_value call builds a new TAS_RA_ACTIVITY_DATA from the array's one
 * slot.
 */
package com.talratia.tas;

public class TAS_RA_ACTIVITY_DATA_REF {
    private long[] handle = {0};

    protected long[] getHandle() {
        return this.handle;
    }

    public TAS_RA_ACTIVITY_DATA get_value() {
        return new TAS_RA_ACTIVITY_DATA(this.handle[0]);
    }
}
