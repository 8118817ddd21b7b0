package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

/**
 * AbstractBiometricListenerDecryption - AbstractBiometricListener
 */
public abstract class AbstractBiometricListenerDecryption extends AbstractBiometricListener {

    /**
     * The encrypted phrase to decrypt with biometric
     */
    protected byte[] encryptedPhrase;

    /**
     * Ctor
     *
     * @param context         the context
     * @param callback        the call back to call on certain events
     * @param wrapper         the wrapper - pass it to biometric
     * @param encryptedPhrase the encrypted phrase to decrypt with biometric
     */
    public AbstractBiometricListenerDecryption(Context context, IFingerprintCallback callback, Wrapper wrapper, byte[] encryptedPhrase) {
        super(context, callback, wrapper);

        this.encryptedPhrase = encryptedPhrase;
    }

    @Override
    /**
     * Calls Wrapper::finishFingerprintListening as soon as authentication succeeded,
     * then decrypts the encrypted phrase with the authenticated cipher
     */
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        wrapperSea.finishFingerprintListening();

        if (callback != null) {
            SdkCommonResponse response = new SdkCommonResponse();
            response.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
            response.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
            callback.onAuthenticationSucceeded(response);
        }

        SdkCommonResponse response = new SdkCommonResponse();
        if (null != result.getCryptoObject()) {
            Cipher cipher = result.getCryptoObject().getCipher();
            try {
                final byte[] encrypted = cipher.doFinal(encryptedPhrase);
                response = this.onSucceeded(new String(encrypted));
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                response.setSdkReturnCode(ReturnCodeSDK.DECRYPT_FAILED.getCode());
                response.setSdkReturnLabel(ReturnCodeSDK.DECRYPT_FAILED.getLabel());
            }
        } else {
            response.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
            response.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
        }
        if (callback != null) {
            callback.onAuthenticationFinish(response);
        }
    }
}
