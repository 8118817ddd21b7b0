/*
 * Concrete decryption listener that packs the decrypted text into a one-entry SdkCommonResponse,
 * reports errors as AF_05 with the platform's error text as the label, and on cancel stops
 * listening and reports AF_07. AbstractBiometricListenerDecryption calls onSucceeded after the
 * cipher finishes, and AbstractBiometricListener calls onError. The entry's key is rebuilt at run
 * time by decodeString, which reverses a chain of char transforms over the static encodedChars
 * table while holding getIV.lock.
 */
package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import android.content.Context;

import com.obfuscation.strings.getIV;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * BiometricListenerDecryption
 */
public class BiometricListenerDecryption extends AbstractBiometricListenerDecryption {

    /**
     * Encoded characters of obfuscated string literals
     */
    private static char[] encodedChars = {};

    /**
     * Ctor
     *
     * @param context         the context
     * @param callback        the call back to call on certain events
     * @param wrapper         the wrapper - pass it to biometric
     * @param encryptedPhrase the encrypted phrase to decrypt with biometric
     */
    public BiometricListenerDecryption(Context context, IFingerprintCallback callback, Wrapper wrapper, byte[] encryptedPhrase) {
        super(context, callback, wrapper, encryptedPhrase);
    }

    /**
     * Takes the decrypted phrase and stores it as the value of a single SdkDataResponse under a
     * fixed key, with return code OK.
     */
    @Override
    public SdkCommonResponse onSucceeded(String data) {
        SdkCommonResponse response = new SdkCommonResponse();
        ArrayList<SdkDataResponse> dtoList = new ArrayList<>();

        SdkDataResponse dto = new SdkDataResponse();
        dto.setKey(decodeString("", new int[]{}, true).intern());
        dto.setValue(data);
        dtoList.add(dto);

        response.setSdkDataResponseList(dtoList);
        response.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
        response.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
        return response;
    }

    /**
     * The label holds the raw error text passed in, not the AF_05 label, so the caller sees the
     * platform message.
     */
    @Override
    public SdkCommonResponse onError(String data) {
        SdkCommonResponse response = new SdkCommonResponse();
        response.setSdkReturnCode(ReturnCodeSDK.AF_05_FINGERPRINT_AUTHENTICATION_ERROR.getCode());
        response.setSdkReturnLabel(data);
        return response;
    }

    /**
     * Clearing callback after reporting means a later call, or any later base-class event, no
     * longer reaches it, because every use checks callback for null.
     */
    @Override
    public void onCanceled() {
        SdkCommonResponse response = new SdkCommonResponse();
        stopListening();
        response.setSdkReturnCode(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getCode());
        response.setSdkReturnLabel(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getLabel());
        if (callback != null) {
            callback.onAuthenticationFinish(response);
            callback = null;
        }
    }

    /**
     * Decode an obfuscated string literal
     */
    private static String decodeString(String bits, int[] params, boolean reverse) {
        // ISO-8859-1 maps each char of bits to exactly one byte, so flags[i] lines up with output
        // char i. Null bits skips the expansion step.
        byte[] flags = bits != null ? bits.getBytes(StandardCharsets.ISO_8859_1) : null;
        String result;
        // The shared lock guards getIV.index, a static loop counter that other callers also use.
        synchronized (getIV.lock) {
            // In order, params gives the start offset and length of the slice of encodedChars, the
            // amount subtracted from each char, and the left-rotation count.
            int start = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] source = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(source, start, chars, 0, length);
            if (flags != null) {
                char[] expanded = new char[length];
                getIV.index = 0;
                char previous = '\0';
                // Each output char is twice the input char, plus one where the flag is 1, minus
                // the previous output char. For example, inputs 5 and 7 with flags 1 and 0 give
                // 11, then 14 - 11 = 3.
                while (getIV.index < length) {
                    if (flags[getIV.index] == 1) {
                        expanded[getIV.index] = (char) ((chars[getIV.index] << 1) + 1 - previous);
                    } else {
                        expanded[getIV.index] = (char) ((chars[getIV.index] << 1) - previous);
                    }
                    previous = expanded[getIV.index];
                    getIV.index++;
                }
                chars = expanded;
            }
            // Rotates left by rotation places. For length 5 and rotation 2, abcde becomes cdeab.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int tail = length - rotation;
                System.arraycopy(copy, 0, chars, tail, rotation);
                System.arraycopy(copy, rotation, chars, 0, tail);
            }
            // Reversal runs after the rotation, so the order of these steps decides the result.
            if (reverse) {
                char[] reversed = new char[length];
                getIV.index = 0;
                while (getIV.index < length) {
                    reversed[getIV.index] = chars[length - getIV.index - 1];
                    getIV.index++;
                }
                chars = reversed;
            }
            // Subtracts params[2], which is the same value as shift, from each char. The char cast
            // wraps the result modulo 65536.
            if (shift > 0) {
                getIV.index = 0;
                while (getIV.index < length) {
                    chars[getIV.index] = (char) (chars[getIV.index] - params[2]);
                    getIV.index++;
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
