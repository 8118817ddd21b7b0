package com.alremex.bfi.sea.wrapper.client.manager;

import android.content.Context;
import android.util.Base64;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.sea.wrapper.client.manager.biometric.AbstractBiometricListener;
import com.alremex.bfi.sea.wrapper.client.manager.biometric.BiometricListenerDecryption;
import com.alremex.bfi.sea.wrapper.client.manager.biometric.BiometricListenerSignature;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.ta.android.network.Network;

import java.security.Signature;

import javax.crypto.Cipher;

/**
 * BiometricPromptCompat - factory and starter for biometric listeners
 */
public final class BiometricPromptCompat {

    /**
     * @param context      the context
     * @param callback     the call back to call on certain events
     * @param wrapper      the wrapper - pass it to biometric
     * @param network      the network module - pass it to biometric
     * @param fingerPrintMode the fingerprint mode
     *
     * @return biometric
     */
    public static IAbstractListener listenerSignature(Context context, IFingerprintCallback callback, Wrapper wrapper, Network network, String fingerPrintMode) {
        return new BiometricListenerSignature(context, callback, wrapper, network, fingerPrintMode);
    }

    /**
     * @param context   the context
     * @param callback  the call back to call on certain events
     * @param wrapper   the wrapper - pass it to biometric
     * @param encrypted the encrypted phrase, Base64 encoded
     *
     * @return biometric
     */
    public static IAbstractListener listenerDecryption(Context context, IFingerprintCallback callback, Wrapper wrapper, final String encrypted) {
        return new BiometricListenerDecryption(context, callback, wrapper, Base64.decode(encrypted.getBytes(), 2));
    }

    /**
     * Start listening with the given listener
     *
     * @param fragmentActivity The activity hosting the biometric prompt
     * @param signature        The signature object associated with the operation
     *
     * @return biometric
     */
    public static AbstractBiometricListener startListening(FragmentActivity fragmentActivity, IAbstractListener abstractListener,
                                                           Signature signature, BiometricPromptConfiguration biometricPromptConfiguration) {
        return ((AbstractBiometricListener) abstractListener).startListening(fragmentActivity, new BiometricPrompt.CryptoObject(signature), biometricPromptConfiguration);
    }

    /**
     * Start listening with the given listener
     *
     * @param fragmentActivity The activity hosting the biometric prompt
     * @param cipher           The cipher object associated with the operation
     *
     * @return biometric
     */
    public static AbstractBiometricListener startListening(FragmentActivity fragmentActivity, IAbstractListener abstractListener,
                                                           Cipher cipher, BiometricPromptConfiguration biometricPromptConfiguration) {
        return ((AbstractBiometricListener) abstractListener).startListening(fragmentActivity, new BiometricPrompt.CryptoObject(cipher), biometricPromptConfiguration);
    }

    /**
     * Enable Biometric
     *
     * @return always true
     */
    static boolean isApiPSupported() {
        return true;
    }
}
