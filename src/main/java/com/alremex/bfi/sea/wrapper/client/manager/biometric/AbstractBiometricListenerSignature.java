package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import android.content.Context;
import android.util.Base64;

import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.ta.android.network.Network;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.security.SignatureException;

/**
 * AbstractBiometricListenerSignature - AbstractBiometricListener
 * Signs the message status with the signature unlocked by the fingerprint.
 */
public abstract class AbstractBiometricListenerSignature extends AbstractBiometricListener {

    /**
     * The network module the signature goes out through
     */
    protected Network sea;

    /**
     * The message status to sign
     */
    protected String messageStatus;

    public AbstractBiometricListenerSignature(Context context, IFingerprintCallback callback, Wrapper wrapper, Network sea, String messageStatus) {
        super(context, callback, wrapper);
        this.sea = sea;
        this.messageStatus = messageStatus;
    }

    /**
     * Ends the fingerprint factor once its unregistration went through: its keys are deleted
     *
     * @param hash the alias of the fingerprint keys
     * @return SdkCommonResponse
     */
    protected abstract SdkCommonResponse onFinish(String hash);

    public SdkCommonResponse finish(String hash) {
        return onFinish(hash);
    }

    @Override
    /**
     * Calls Wrapper::finishFingerprintListening as soon as authentication succeeded,
     * then signs the message status with the authenticated signature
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
        Signature signature = null != result.getCryptoObject() ? result.getCryptoObject().getSignature() : null;
        if (null != signature && null != messageStatus) {
            try {
                signature.update(messageStatus.getBytes(StandardCharsets.UTF_8));
                response = this.onSucceeded(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
            } catch (SignatureException e) {
                response.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
                response.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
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
