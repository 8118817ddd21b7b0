/*
 * Handle out-parameter; each get_value call wraps the current slot value in a new TAS_OBJECT.
 */
package com.talratia.tas;

public class TAS_OBJECT_REF {
    private long[] handle = {0};

    protected long[] getHandle() {
        return this.handle;
    }

    public TAS_OBJECT get_value() {
        return new TAS_OBJECT(this.handle[0]);
    }
}
