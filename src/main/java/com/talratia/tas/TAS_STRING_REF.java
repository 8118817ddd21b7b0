/*
 * String out-parameter whose StringBuffer is exposed through getBuffer for writing.
 */
package com.talratia.tas;

public class TAS_STRING_REF {
    private StringBuffer buffer = new StringBuffer();

    protected StringBuffer getBuffer() {
        return this.buffer;
    }

    public String get_value() {
        return this.buffer.toString();
    }

    public void set_value(String str) {
        // Clears the buffer and then appends, so a null argument leaves the text "null".
        this.buffer.delete(0, this.buffer.length());
        this.buffer.append(str);
    }
}
