/*
 * Drives the listeners built by BiometricPromptCompat directly, without showing a prompt. Events
 * records every callback they send as the callback name plus the SDK return code. Each test
 * compares that record with the expected sequence, then reads the stored responses by index, so
 * any change in the number or order of callbacks breaks the assertions. JUnit makes a new instance
 * for each test, so the record starts empty every time.
 */
package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import androidx.biometric.AuthenticationResults;
import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.sea.wrapper.client.manager.BiometricPromptCompat;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class BiometricListenerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Wrapper wrapper = new Wrapper(context, "APP");
    private final Events events = new Events();

    @Test
    public void successSignsTheMessageStatusWithTheUnlockedKey() throws Exception {
        // A freshly generated key pair lets the test verify the listener's signature with the
        // matching public key.
        KeyPair keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keyPair.getPrivate());
        AbstractBiometricListener listener = (AbstractBiometricListener) BiometricPromptCompat.listenerSignature(context, events, wrapper, null, "status");

        // AuthenticationResults builds the result the prompt would deliver, wrapping the
        // initialised Signature that the listener should use.
        listener.onAuthenticationSucceeded(AuthenticationResults.of(new BiometricPrompt.CryptoObject(signature)));

        assertEquals("[succeeded " + ReturnCodeSDK.OK.getCode() + ", finish " + ReturnCodeSDK.OK.getCode() + "]", events.names.toString());
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(keyPair.getPublic());
        verifier.update("status".getBytes(StandardCharsets.UTF_8));
        // Index 1 is the finish response. Its first data value holds the Base64 signature over the
        // UTF-8 bytes of the message passed to the listener.
        String signed = events.responses.get(1).getSdkDataResponseList().get(0).getValue();
        assertTrue(verifier.verify(Base64.decode(signed, Base64.NO_WRAP)));
    }

    @Test
    public void failureErrorAndCancelMapToTheirReturnCodes() {
        AbstractBiometricListener listener = (AbstractBiometricListener) BiometricPromptCompat.listenerSignature(context, events, wrapper, null, "status");

        // The expected record has no start entry, so none of these three calls may add one.
        listener.onAuthenticationFailed();
        listener.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "Too many attempts");
        listener.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel");

        assertEquals("[failed " + ReturnCodeSDK.AF_04_FINGERPRINT_AUTHENTICATION_FAILED.getCode()
                + ", error " + ReturnCodeSDK.AF_05_FINGERPRINT_AUTHENTICATION_ERROR.getCode()
                + ", finish " + ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getCode() + "]", events.names.toString());
        // The error response carries the prompt's message as its label, while the cancel carries
        // the SDK code's own label.
        assertEquals("Too many attempts", events.responses.get(1).getSdkReturnLabel());
        assertEquals(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getLabel(), events.responses.get(2).getSdkReturnLabel());
    }

    @Test
    public void phraseThatDoesNotDecryptEndsInDecryptFailed() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new IvParameterSpec(new byte[16]));
        // Five bytes are not a whole 16-byte AES block, so decrypting them fails. The success
        // callback still reports OK, and only finish reports the failure.
        AbstractBiometricListener listener = (AbstractBiometricListener) BiometricPromptCompat.listenerDecryption(context, events, wrapper,
                Base64.encodeToString(new byte[5], Base64.NO_WRAP));

        listener.onAuthenticationSucceeded(AuthenticationResults.of(new BiometricPrompt.CryptoObject(cipher)));

        assertEquals("[succeeded " + ReturnCodeSDK.OK.getCode() + ", finish " + ReturnCodeSDK.DECRYPT_FAILED.getCode() + "]", events.names.toString());
    }

    @Test
    public void finishWithoutKeyAliasEndsInTechnicalError() {
        AbstractBiometricListenerSignature listener = (AbstractBiometricListenerSignature) BiometricPromptCompat.listenerSignature(context, events, wrapper, null, "status");

        // finish is called directly with null, and its code is read from the returned response
        // rather than from the callback record.
        assertEquals(ReturnCodeSDK.ERROR_TECHNICAL.getCode(), listener.finish(null).getSdkReturnCode());
    }

    /**
     * names and responses grow side by side, one element each per reported response; start adds a
     * name only.
     */
    private static class Events implements IFingerprintCallback {
        final List<String> names = new ArrayList<>();
        final List<SdkCommonResponse> responses = new ArrayList<>();

        private void add(String name, SdkCommonResponse response) {
            names.add(name + " " + response.getSdkReturnCode());
            responses.add(response);
        }

        @Override
        public void onAuthenticationStart() {
            names.add("start");
        }

        @Override
        public void onAuthenticationSucceeded(SdkCommonResponse response) {
            add("succeeded", response);
        }

        @Override
        public void onAuthenticationFailed(SdkCommonResponse response) {
            add("failed", response);
        }

        @Override
        public void onAuthenticationError(SdkCommonResponse response) {
            add("error", response);
        }

        @Override
        public void onAuthenticationFinish(SdkCommonResponse response) {
            add("finish", response);
        }
    }
}
