/*
 * Builds a shared decoded VERSION string at class load and gives each subclass instance its own
 * Gson for JSON conversion. The static initializer must call initDecoder before decodeText,
 * because decodeText reads the table, shift and mode flags that initDecoder sets. decodeText holds
 * TextDecoderState.lock while it runs, because its loops count with that class's shared static
 * index and length. getVersion decodes a string again on each call rather than returning VERSION.
 */
package com.alremex.bfi.sea.cryptoengine.common;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.gson.Gson;
import com.strings.decoding.TextDecoderState;

public abstract class CryptoEngineCommon {
    /**
     * Created in the constructor, so each instance has its own; subclasses use it for JSON
     * conversion.
     */
    protected Gson gson;
    /**
     * Static and shared by all instances; after each update it is the remainder of a division by
     * 128, so it lies in 0..127.
     */
    private static int cmpt = 1;
    private static int flowState;

    static {
        // Must run before the decode below, which reads the table, shift and flags this sets.
        initDecoder();
        // The offset is 128 plus the result of MotionEvent.axisFromString; interning makes equal
        // decoded texts share one pooled instance.
        VERSION = decodeText(null, null,
                "", 128 + MotionEvent.axisFromString("")).intern();
        int i = cmpt + 91;
        flowState = i % 128;
        i = i % 2;

    }

    /**
     * Assigned once, in the static initializer above; a static final field may be assigned there
     * before its declaration.
     */
    private static final String VERSION;


    /**
     * The offset is 127 minus the key-repeat timeout shifted right by 16 bits; any timeout below
     * 65536 shifts to 0, giving offset 127.
     */
    public String getVersion() {
        int i = cmpt + 27;
        flowState = i % 128;
        int i2 = i % 2;
        String decodeText = decodeText(null, null,
                "", 127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
        int i3 = flowState + 117;
        cmpt = i3 % 128;
        if (i3 % 2 != 0) {
            return decodeText;
        }
        throw null;
    }

    /**
     * Protected, so only subclasses can create instances.
     */
    protected CryptoEngineCommon() {
        this.gson = new Gson();
    }


    /**
     * Subtracted from each looked-up table entry to give the output char.
     */
    private static int shift;
    private static char[] table;
    /**
     * Checked only when decodeBytes is false; the codes array is used only when both flags are
     * false.
     */
    private static boolean decodeChars;
    private static boolean decodeBytes;

    // Decodes a string by looking its codes up in the table, last code first.
    private static String decodeText(String charSource, int[] codes, String byteSource, int offset) {
        try {
            // Only the source for the chosen branch needs to be non-null; a null there fails
            // inside the loop and the catch rethrows it.
            byte[] bytes = (byteSource != null) ? byteSource.getBytes("") : null;

            char[] chars = (charSource != null) ? charSource.toCharArray() : null;

            // Both the loop counter and the length live in TextDecoderState, so concurrent decodes
            // must not run at once.
            synchronized (TextDecoderState.lock) {
                char[] table = CryptoEngineCommon.table;
                int shift = CryptoEngineCommon.shift;
                if (decodeBytes) {
                    char[] result = new char[TextDecoderState.length = bytes.length];
                    TextDecoderState.index = 0;
                    for (; TextDecoderState.index < TextDecoderState.length; TextDecoderState.index++) {
                        // Output is reversed: with length 3, slot 0 reads bytes[2]. The byte
                        // branch adds the offset, while the char and int branches subtract it.
                        result[TextDecoderState.index] = (char) (table[bytes[TextDecoderState.length - 1 - TextDecoderState.index] + offset] - shift);
                    }
                    return new String(result);
                } else if (decodeChars) {
                    char[] result = new char[TextDecoderState.length = chars.length];
                    TextDecoderState.index = 0;
                    for (TextDecoderState.index = 0; TextDecoderState.index < TextDecoderState.length; TextDecoderState.index++) {
                        result[TextDecoderState.index] = (char) (table[chars[TextDecoderState.length - 1 - TextDecoderState.index] - offset] - shift);
                    }
                    return new String(result);
                } else {
                    char[] result = new char[TextDecoderState.length = codes.length];
                    TextDecoderState.index = 0;
                    for (; TextDecoderState.index < TextDecoderState.length; TextDecoderState.index++) {
                        result[TextDecoderState.index] = (char) (table[codes[TextDecoderState.length - 1 - TextDecoderState.index] - offset] - shift);
                    }
                    return new String(result);
                }
            }
        } catch (Throwable thrown) {
            // Any failure, checked or unchecked, leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Package-private; calling it again resets the flags, table and shift to these values.
     */
    static void initDecoder() {
        decodeBytes = true;
        table = new char[]{};
        decodeChars = true;
        shift = 295;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
