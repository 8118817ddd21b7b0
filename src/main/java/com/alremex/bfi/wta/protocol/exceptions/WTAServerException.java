/*
 * Defines a checked exception holding a server return code, the method reported with it and the
 * server's label, each replaceable through its setter. uniformCode lengthens a one-char return
 * code by prefixing the output of decrypt, and it returns the same instance so calls can be
 * chained. decrypt runs a 16-round TEA-style decryption over pairs of chars, with the four K
 * constants as key, and guards its shared counter with the lock of TeaDecoderState.
 */
package com.alremex.bfi.wta.protocol.exceptions;

import android.view.ViewConfiguration;

import com.strings.decoding.TeaDecoderState;

/**
 * Exception carrying an error reported by the server.
 */
public class WTAServerException extends Exception {
    /**
     * Server's reported returnCode.
     */
    private String returnCode;
    /**
     * Method reported together with the returnCode.
     */
    private String methode;
    /**
     * Label of the error as reported by the server.
     */
    private String labelServer;

    /**
     * Four 16-bit key words for decrypt: K2 and K1 enter the v1 update, and K3 and K4 enter the v0
     * update.
     */
    private static char K2 = '\u1596';
    private static char K4 = '\u3c7b';
    private static char K1 = '\u95e5';
    private static char K3 = '\ud54a';
    private static final long serialVersionUID = 1L;

    public WTAServerException(String ReturnCode, String Methode, String LabelServer) {
        this.returnCode = ReturnCode;
        this.methode = Methode;
        this.labelServer = LabelServer;
    }

    public String getLabelServer() {
        return labelServer;
    }
    public void setLabelServer(String var) {
        this.labelServer = var;
    }

    public String getMethode() {
        return methode;
    }

    public void setMethode(String var) {
        this.methode = var;
    }

    public String getReturnCode() {
        return returnCode;
    }

     public void setReturnCode(String var) {
        this.returnCode = var;
    }

    /**
     * On uniformise le returnCode dans le cas ou il ne fait qu'un caractere en le prefixant.
     * */
    public WTAServerException uniformCode() {
        // returnCode must be non-null here, and codes of any length other than one are left
        // unchanged.
        if(this.returnCode.length() == 1) {
            this.returnCode = decrypt("", (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern()+returnCode;
        }
        return this;
    }

    private static String decrypt(String inputString, int length) {
        // The input is read two chars at a time, so it must be non-null and of even length.
        char[] inputArray = inputString != null ? inputString.toCharArray(): null;

        synchronized (TeaDecoderState.lock) {
            char[] output = new char[inputArray.length];
            // counter is a static field shared by every caller, so it is reset and used only while
            // the lock is held.
            TeaDecoderState.counter = 0;
            char v0, v1 = 0;
            char result[] = new char[2];
            int delta_sum;

            while (TeaDecoderState.counter < inputArray.length) {
                v0 = (char) (inputArray[TeaDecoderState.counter]);
                v1 = (char) (inputArray[TeaDecoderState.counter + 1]);
                // Each pair restarts from the same sum, which drops by 40503 per round in int
                // arithmetic, for example from 58224 to 17721 after the first round.
                delta_sum = 58224;
                for (int i = 0; i < 16; i++) {
                    v1 -= (((v0 + delta_sum) ^ ((v0 << 4) + K2) ^ ((v0 >>> 5) + K1)));
                    // Casting back to char after each subtraction keeps v1 and v0 as 16-bit
                    // values, so the rounds wrap modulo 65536.
                    v1 = (char) v1;
                    v0 -= (v1 + delta_sum) ^ ((v1 << 4) + K3) ^ ((v1 >>> 5) + K4);
                    v0 = (char) v0;
                    delta_sum = (delta_sum - 40503);
                }
                result[0] = v0;
                result[1] = v1;
                output[TeaDecoderState.counter] = result[0];
                output[TeaDecoderState.counter+1] = result[1];
                TeaDecoderState.counter += 2;
            }
            // Only the first length chars of the decrypted output are returned.
            return new String(output, 0, length);
        }
    }
}
