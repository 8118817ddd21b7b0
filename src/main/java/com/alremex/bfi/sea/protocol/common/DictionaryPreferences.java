/*
 * Exposes four public label constants that the static initializer builds by decoding slices of a
 * shared char table. initTable must run before any decodeLabel call, because each call copies its
 * slice from that table. decodeLabel reads offset, length, delta and rotation from params and
 * applies, in order, optional bit mixing driven by a byte string, a left rotation, an optional
 * reversal and a subtraction of delta. It holds LabelDecoderState.lock throughout, since its loops
 * count with that class's shared static index.
 */
package com.alremex.bfi.sea.protocol.common;

import com.strings.decoding.LabelDecoderState;

public class DictionaryPreferences {

    private static int flowState = 1;
    private static int flowBase;

    static {
        flowState = 1;
        // Fills the table before the decodeLabel calls below read it.
        initTable();

        // Interning makes each constant share the pooled String for its text.
        DIAGTOOL_LABEL_LL_TA_INTERNAL_TRC = decodeLabel(true,
                new int[]{}, "").intern();

        // A null str skips the bit-mixing step; the other three calls pass a string and so take
        // it.
        DIAGTOOL_LABEL_LL_TA_INTERNAL_CRYPTO = decodeLabel(true,
                new int[]{}, null).intern();

        DIAGTOOL_LABEL_LL_TA_INTERNAL = decodeLabel(false,
                new int[]{}, "").intern();

        DIAGTOOL_LABEL_LL_TA = decodeLabel(false,
                new int[]{}, "").intern();

        int i = flowBase + 77;
        flowState = i % 128;
        i = i % 2;
        if (i != 1) {
            i = 33 / 0;

        }

    }


    /**
     * Every label is copied out of this array; decodeLabel never writes back to it.
     */
    private static char[] table;


    // Decodes a label from a slice of the table: optional bit mixing, rotation, reversal and shift.
    private static String decodeLabel(boolean reverse, int[] params, String str) {
        try {
            byte[] bytes = (str != null) ? str.getBytes("") : null;

            String decodeLabel = null;

            synchronized (LabelDecoderState.lock) {
                // params needs at least four entries, read as offset, length, delta and rotation.
                int offset = params[0];
                int length = params[1];
                int delta = params[2];
                int rotation = params[3];

                char[] source = table;

                char[] chars = new char[length];

                // If offset plus length runs past the table end, this throws
                // ArrayIndexOutOfBoundsException, which the catch rethrows.
                System.arraycopy(source, offset, chars, 0, length);

                // Each output char is twice the input char, plus one where the matching byte
                // equals 1, minus the previous output char. For example, inputs 5,3 with bytes 1,0
                // give 11, then 6 minus 11, which wraps to char 65531. bytes must be at least
                // length long.
                if (str != null) {
                    char[] mixed = new char[length];
                    char previous = 0;
                    for (LabelDecoderState.index = 0; LabelDecoderState.index < length; LabelDecoderState.index++) {
                        if (bytes[LabelDecoderState.index] == 1) {
                            mixed[LabelDecoderState.index] = (char) (((chars[LabelDecoderState.index] << 1) + 1) - previous);
                        } else {
                            mixed[LabelDecoderState.index] = (char) ((chars[LabelDecoderState.index] << 1) - previous);
                        }
                        previous = mixed[LabelDecoderState.index];
                    }
                    chars = mixed;
                }
                // Left rotation: with length 5 and rotation 2, ABCDE becomes CDEAB. rotation must
                // not exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    for (LabelDecoderState.index = 0; LabelDecoderState.index < length; LabelDecoderState.index++) {
                        reversed[LabelDecoderState.index] = chars[(length - LabelDecoderState.index) - 1];
                    }
                    chars = reversed;
                }
                // Zero or negative delta leaves the chars unchanged.
                if (delta > 0) {
                    for (LabelDecoderState.index = 0; LabelDecoderState.index < length; LabelDecoderState.index++) {
                        chars[LabelDecoderState.index] = (char) (chars[LabelDecoderState.index] - params[2]);
                    }
                }

                decodeLabel = new String(chars);

            }
            return decodeLabel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * All four are assigned in the static initializer above.
     */
    public static final String DIAGTOOL_LABEL_LL_TA_INTERNAL_TRC;
    public static final String DIAGTOOL_LABEL_LL_TA_INTERNAL_CRYPTO;
    public static final String DIAGTOOL_LABEL_LL_TA_INTERNAL;
    public static final String DIAGTOOL_LABEL_LL_TA;

    static void initTable() {
        table = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
