/*
 * An exception whose message places the given message and location between three fixed decoded
 * strings. decodeText copies a slice of the static table, then applies up to four steps in a set
 * order: a bit-driven doubling with carry, a left rotation, a reversal and a subtraction. Its loop
 * index lives in the shared ShiftCipherState fields, guarded by that class's lock.
 */
package com.ta.android.business.safe.exception;

import com.lorrivel.state.ShiftCipherState;

public class SafeException extends Exception {
    private static char[] cipherTable;

    static {
        initCipherState();
    }

    private static void initCipherState() {
        cipherTable = new char[]{};
    }

    public SafeException(String message, String location) {
        // The first decode passes a null suffix and so skips the bit step; the other two pass an
        // empty suffix and differ only in the reversal flag.
        super(decodeText(new int[]{}, true, null).intern() + message + decodeText(new int[]{}, true, "").intern() + location + decodeText(new int[]{}, false, "").intern());
    }

    private static String decodeText(int[] parts, boolean reverseFlag, String suffix) {
        try {
            byte[] bits = suffix != null ? suffix.getBytes("ISO-8859-1") : null;
            String decoded;
            synchronized (ShiftCipherState.lock) {
                // parts must hold at least four values: the slice start and count, the shift and
                // the rotation.
                int start = parts[0];
                int count = parts[1];
                int shift = parts[2];
                int rotation = parts[3];
                char[] table = SafeException.cipherTable;
                char[] chars = new char[count];
                System.arraycopy(table, start, chars, 0, count);
                char[] buffer;
                if (bits != null) {
                    buffer = new char[count];
                    char previous = 0;
                    // Each output is the input doubled, plus 1 - previous for a 1 bit or minus
                    // previous otherwise, where previous is the last output; bits must hold at
                    // least count entries. With previous 0 and input 5, a 1 bit gives 11 and a 0
                    // bit gives 10.
                    for (ShiftCipherState.ivIndex = 0; ShiftCipherState.ivIndex < count; ++ShiftCipherState.ivIndex) {
                        if (bits[ShiftCipherState.ivIndex] == 1) {
                            buffer[ShiftCipherState.ivIndex] = ((char)((chars[ShiftCipherState.ivIndex] << 1) + ((1 - previous))));
                        }
                        else {
                            buffer[ShiftCipherState.ivIndex] = ((char)(((chars[ShiftCipherState.ivIndex] << 1) - previous)));
                        }
                        previous = buffer[ShiftCipherState.ivIndex];
                    }

                    chars = buffer;
                }

                if (rotation > 0) {
                    buffer = new char[count];
                    System.arraycopy(chars, 0, buffer, 0, count);
                    // Rotates left by rotation, moving the first rotation characters to the end;
                    // for count 5 and rotation 2, abcde becomes cdeab.
                    System.arraycopy(buffer, 0, chars, count - rotation, rotation);
                    System.arraycopy(buffer, rotation, chars, 0, count - rotation);
                }

                if (reverseFlag) {
                    char[] reversedChars = new char[count];
                    for (ShiftCipherState.ivIndex = 0; ShiftCipherState.ivIndex < count; ++ShiftCipherState.ivIndex) {
                        reversedChars[ShiftCipherState.ivIndex] = chars[count - ShiftCipherState.ivIndex - 1];
                    }

                    chars = reversedChars;
                }

                if (shift > 0) {
                    for (ShiftCipherState.ivIndex = 0; ShiftCipherState.ivIndex < count; ++ShiftCipherState.ivIndex) {
                        // Subtracts parts[2], the same value held in shift.
                        chars[ShiftCipherState.ivIndex] = ((char)(chars[ShiftCipherState.ivIndex] - (parts[2])));
                    }
                }

                decoded = new String(chars);
            }
            return decoded;
        }
        catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the original throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
