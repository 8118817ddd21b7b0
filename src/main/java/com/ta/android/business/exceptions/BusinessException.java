/*
 * Base exception for business failures, carrying the monitored method involved. The constructor
 * builds its message by placing the method between two fixed strings decoded by decodeWithMode
 * from the static table that initCipherState prepares. decodeWithMode keeps its loop state in the
 * shared fields of TableCipherState under that class's lock. The getter and setter also move
 * static counters that every instance shares.
 */
package com.ta.android.business.exceptions;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.lorrivel.state.TableCipherState;
import com.ta.android.monitoring.Monitor;

public class BusinessException extends Exception {
    private static char[] cipherTable;
    private static int stateCounter;
    private static boolean useByteMode;
    private static boolean useCharMode;
    private static int stateIndex;
    private static int tableOffset;
    private Monitor.Method method;

    static {
        initCipherState();
    }

    public BusinessException(String message, Monitor.Method method) {
        // The two decodes use different offsets: 127 minus the alpha of colour 0 (so 127) before
        // the method, and 127 plus the top byte of the maximum drawing cache size after it.
        super(message + decodeWithMode(null, "", null, 127 - Color.alpha(0)).intern() + method + decodeWithMode(null, "", null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127).intern());
        this.method = method;
    }

    public Monitor.Method getMethod() {
        // From stateCounter 0, the index becomes 33 and the counter 106, and 106 % 2 selects the
        // return.
        int next = stateCounter + 33;
        int index = stateIndex = next % 128;
        Monitor.Method current = this.method;
        int next2 = index + 73;
        stateCounter = next2 % 128;
        // The counter stays even, so the throwing path is not reached.
        if (next2 % 2 == 0) {
            return current;
        }
        throw null;
    }

    private static void initCipherState() {
        cipherTable = new char[]{};
        // tableOffset is subtracted from every looked-up table character; both mode flags start
        // true, so decodeWithMode takes its byte branch.
        tableOffset = 21;
        stateIndex = 1;
        useCharMode = true;
        useByteMode = true;
    }

    public void setMethod(Monitor.Method method) {
        // Both steps write only stateIndex, leaving stateCounter as it was; with it at 0, 91 is
        // odd and the method returns normally.
        int next = stateCounter + 63;
        stateIndex = next % 128;
        this.method = method;
        int next2 = stateCounter + 91;
        stateIndex = next2 % 128;
        if (next2 % 2 == 0) {
            throw null;
        }
    }

    private static String decodeWithMode(String text, String byteText, int[] codes, int offset) {
        try {
            // ISO-8859-1 maps each character to exactly one byte.
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            synchronized (TableCipherState.lock) {
                char[] table = cipherTable;
                int base = tableOffset;
                // The byte branch runs whenever useByteMode is set and needs byteText; text and
                // codes are read only by the later branches.
                if (useByteMode) {
                    char[] out = new char[(TableCipherState.length = bytes.length)];
                    for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                        // Output is built back to front: position i reads input at length - 1 - i,
                        // adds offset, looks that index up in the table and subtracts base; for
                        // length 3, out[0] comes from bytes[2].
                        out[TableCipherState.index] = (char) (table[bytes[(TableCipherState.length - 1) - TableCipherState.index] + offset] - base);
                    }
                    return new String(out);
                } else if (useCharMode) {
                    char[] out = new char[(TableCipherState.length = chars.length)];
                    for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                        // The char and int-array branches subtract offset instead of adding it.
                        out[TableCipherState.index] = (char) (table[chars[(TableCipherState.length - 1) - TableCipherState.index] - offset] - base);
                    }
                    return new String(out);
                } else {
                    char[] out = new char[(TableCipherState.length = codes.length)];
                    for (TableCipherState.index = 0; TableCipherState.index < TableCipherState.length; TableCipherState.index++) {
                        out[TableCipherState.index] = (char) (table[codes[(TableCipherState.length - 1) - TableCipherState.index] - offset] - base);
                    }
                    return new String(out);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, including an unsupported encoding, is rethrown unchanged without a
            // checked declaration.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the original throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
