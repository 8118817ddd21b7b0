/*
 * Produces a fresh random identifier on each getValue call. It takes 16 bytes from a SecureRandom
 * of a named algorithm and encodes them through CryptoEngineComponent.encodeB64. A monitoring
 * event is created first; if the algorithm is unavailable, the event records the exception message
 * and is marked failed, and a decoded fallback string is returned. decodeString builds both the
 * algorithm name and the fallback from a slice of the static table. It applies bit expansion,
 * rotation, reversal and subtraction in that fixed order, holding ShiftDecoderState's lock because
 * its loop index is shared static state.
 */
package com.ta.android.business.trc.detector;

import com.strings.state.ShiftDecoderState;
import com.ta.android.business.cec.CryptoEngineComponent;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Objects;

public class TrsIdDetector extends ADetector implements IDetector {

    private static char[] table = {};

    @Override
    public String getValue() {
        // Created before the lookup so the catch block can attach the failure message to it.
        final MonitorEvent monitorEvent = Monitor.createEvent(
                Monitor.Tags.SDK.getTag(),
                Monitor.Method.TRSID_DETECTOR,
                false
        );

        String trsidForLogger;
        try {
            SecureRandom secureRandom = SecureRandom.getInstance(decodeString(new int[]{}, true, "").intern());

            // New random bytes on every call, so each call returns a different identifier rather
            // than a stored one.
            byte[] bytes = new byte[16];
            secureRandom.nextBytes(bytes);

            CryptoEngineComponent cryptoEngineComponent = new CryptoEngineComponent();

            trsidForLogger = Objects.requireNonNull(cryptoEngineComponent).encodeB64(bytes, 0);
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm is handled here; any other exception propagates out of
            // getValue.
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();

            trsidForLogger = decodeString(new int[]{}, false, "").intern();
        }

        return trsidForLogger;
    }

    // Decodes an obfuscated string constant: copies a slice of the table, then applies bit, rotation, reversal and shift steps.
    private static String decodeString(int[] params, boolean reverse, String bits) {
        try {
            byte[] data = bits != null ? bits.getBytes("") : null;
            String decodedString;
            synchronized (ShiftDecoderState.lock) {
                // params holds start, length, shift and rotation in that order, so it needs at
                // least four entries.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = TrsIdDetector.table;
                char[] chars = new char[length];
                // Copies length chars of the table starting at start; for example, start 3 and
                // length 2 take table[3] and table[4].
                System.arraycopy(table, start, chars, 0, length);
                if (data != null) {
                    char[] decoded = new char[length];
                    ShiftDecoderState.ivIndex = 0;
                    char previous = 0;
                    while (ShiftDecoderState.ivIndex < length) {
                        // Each char is doubled, the data bit adds 0 or 1, and the previous decoded
                        // char is subtracted. A char of 5 with bit 1 and previous 3 gives 10 + 1 -
                        // 3 = 8.
                        if (data[ShiftDecoderState.ivIndex] == 1) {
                            decoded[ShiftDecoderState.ivIndex] = (char) ((chars[ShiftDecoderState.ivIndex] << 1) + 1 - previous);
                        } else {
                            decoded[ShiftDecoderState.ivIndex] = (char) ((chars[ShiftDecoderState.ivIndex] << 1) - previous);
                        }
                        previous = decoded[ShiftDecoderState.ivIndex];
                        ShiftDecoderState.ivIndex++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This is a left rotation by rotation places: with length 5 and rotation 2,
                    // abcde becomes cdeab.
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftDecoderState.ivIndex = 0;
                    while (ShiftDecoderState.ivIndex < length) {
                        reversed[ShiftDecoderState.ivIndex] = chars[length - ShiftDecoderState.ivIndex - 1];
                        ShiftDecoderState.ivIndex++;
                    }
                    chars = reversed;
                }
                // The subtraction reads params[2], the same value as shift, and runs only when it
                // is positive.
                if (shift > 0) {
                    ShiftDecoderState.ivIndex = 0;
                    while (ShiftDecoderState.ivIndex < length) {
                        chars[ShiftDecoderState.ivIndex] = (char) (chars[ShiftDecoderState.ivIndex] - params[2]);
                        ShiftDecoderState.ivIndex++;
                    }
                }
                decodedString = new String(chars);
            }
            return decodedString;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
