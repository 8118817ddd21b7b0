/*
 * One-element int array used as an out-parameter: whatever code writes through getValues,
 * get_value reads back.
 */
package com.talratia.tas;

public class TAS_INT_REF {
    private int[] values = {0};

    protected int[] getValues() {
        return this.values;
    }

    public int get_value() {
        return this.values[0];
    }
}
