/*
 * Checked exception for API-layer failures that carries a ReturnCodeSDK next to its message. The
 * constructor prefixes the caller's message with an interned string built by the private static
 * decipher, and getReturnCodeSDK exposes the code, which SafeKeyManager passes into an
 * IntegrityException. decipher holds TableDecoderState.lock because its loop counters are shared
 * static fields.
 */
package com.alremex.ta.security.blackandwhite.exception;

import android.view.KeyEvent;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.strings.decoder.TableDecoderState;

import java.nio.charset.StandardCharsets;

public class BlackAndWhiteException extends Exception {
    /**
     * Set once in the constructor with whatever the caller passes, null included.
     */
    private final ReturnCodeSDK returnCodeSDK;

    public BlackAndWhiteException(ReturnCodeSDK returnCodeSDK, String message) {
        // mode is 127 minus the bits of KeyEvent.getMaxKeyCode() above bit 15; any max key code
        // below 65536 shifts to 0, giving mode 127.
        super(new StringBuilder().append(decipher(null,"",null,127-(KeyEvent.getMaxKeyCode() >> 16)).intern()).append(message).toString());
        this.returnCodeSDK = returnCodeSDK;
    }

    public ReturnCodeSDK getReturnCodeSDK() {
        return returnCodeSDK;
    }

    private static char[] tableChars = {
    };
    /**
     * Subtracted from every table char that decipher looks up.
     */
    private static int tableOffset = 203;
    private static boolean reverseFlag = true;
    /**
     * While useBytesFlag is true, decipher takes the byte path and never reads inputChars or
     * inputIntegers; reverseFlag picks between the other two paths only when it is false.
     */
    private static boolean useBytesFlag = true;

    /**
     * Each path walks its input from last to first, looks up container at input plus mode for
     * bytes or input minus mode for chars and integers, and subtracts tableOffset, so the result
     * has the input's length. The chosen path's input must not be null.
     */
    private static String decipher(
            String inputChars,
            String inputBytes,
            int[] inputIntegers,
            int mode) {
        // Java bytes are signed, so a char from 128 to 255 in inputBytes becomes a negative value
        // before mode is added.
        byte[] bytes = inputBytes != null ? inputBytes.getBytes(StandardCharsets.ISO_8859_1) : null;
        char[] chars = inputChars != null ? inputChars.toCharArray() : null;

        synchronized (TableDecoderState.lock) {
            char[] container = tableChars;
            int containerOffset = tableOffset;
            if (useBytesFlag) {
                // counterA holds the length and counterC the position; both are static fields,
                // hence the lock.
                char[] tmpKey = new char[TableDecoderState.counterA = bytes.length];
                TableDecoderState.counterC = 0;
                while (TableDecoderState.counterC < TableDecoderState.counterA) {
                    // With bytes {2, 5} and mode 1, the first output char is container[6] minus
                    // tableOffset and the second is container[3] minus tableOffset.
                    tmpKey[TableDecoderState.counterC] = (char) (container[bytes[TableDecoderState.counterA - 1 - TableDecoderState.counterC] + mode] - containerOffset);
                    ++TableDecoderState.counterC;
                }
                return new String(tmpKey);
            }
            if (reverseFlag) {
                char[] tmpKey = new char[TableDecoderState.counterA = chars.length];
                TableDecoderState.counterC = 0;
                while (TableDecoderState.counterC < TableDecoderState.counterA) {
                    tmpKey[TableDecoderState.counterC] = (char) (container[chars[TableDecoderState.counterA - 1 - TableDecoderState.counterC] - mode] - containerOffset);
                    ++TableDecoderState.counterC;
                }
                return new String(tmpKey);
            }
            char[] resultChars = new char[TableDecoderState.counterA = inputIntegers.length];
            TableDecoderState.counterC = 0;
            while (TableDecoderState.counterC < TableDecoderState.counterA) {
                resultChars[TableDecoderState.counterC] = (char) (container[inputIntegers[TableDecoderState.counterA - 1 - TableDecoderState.counterC] - mode] - containerOffset);
                ++TableDecoderState.counterC;
            }
            return new String(resultChars);
        }
    }

}
