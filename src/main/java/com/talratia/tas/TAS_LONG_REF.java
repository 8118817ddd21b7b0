/*
 * Long out-parameter held in a one-element array; getValues exposes the array that get_value and
 * set_value use.
 */
package com.talratia.tas;

public class TAS_LONG_REF {
    private long[] values = {0};

    protected long[] getValues() {
        return this.values;
    }

    public long get_value() {
        return this.values[0];
    }

    public void set_value(long j) {
        this.values[0] = j;
    }
}
