/*
 * Shows an AndroidX biometric prompt bound to a crypto object, after a runtime permission check,
 * and turns the prompt's callbacks into SdkCommonResponse objects for an IFingerprintCallback.
 * Subclasses supply onSucceeded, onError and onCanceled from IAbstractListener, and
 * onAuthenticationError relies on the subclass's onError. The prompt and its info are built inside
 * a runnable posted to the UI thread, so biometricPrompt stays null until that runnable has run.
 * cancelAuthentication has an effect only after startListening's runnable has created the prompt,
 * and every error also ends the wrapper's listening state through finishFingerprintListening.
 */
package com.alremex.bfi.sea.wrapper.client.manager.biometric;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ExpandableListView;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.R;
import androidx.core.content.ContextCompat;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.FragmentActivity;

import com.obfuscation.strings.extractIV;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.sea.wrapper.client.manager.IAbstractListener;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Base biometric listener - IAbstractListener
 */
public abstract class AbstractBiometricListener extends BiometricPrompt.AuthenticationCallback implements IAbstractListener {

    /**
     * Key used to decode obfuscated string literals
     */
    private static long stringKey = -3373165439283061668L;

    protected Context context;
    protected IFingerprintCallback callback;
    protected Wrapper wrapperSea;
    /**
     * Assigned only inside the UI-thread runnable of startListening, so it can still be null right
     * after startListening returns.
     */
    protected BiometricPrompt biometricPrompt;
    /**
     * Replaced by each startListening call and set back to null by stopListening.
     */
    protected CancellationSignal cancellationSignal;
    protected BiometricPrompt.PromptInfo promptInfo;

    /**
     * Ctor
     *
     * @param context  the context
     * @param callback the call back to call on certain events
     * @param wrapper  the wrapper - pass it to biometric
     */
    public AbstractBiometricListener(Context context, IFingerprintCallback callback, Wrapper wrapper) {
        this.context = context;
        this.callback = callback;
        wrapperSea = wrapper;
    }

    /**
     * Returns null without showing anything when the permission is not granted. Otherwise it
     * returns this at once, possibly before the prompt exists, because building the prompt and
     * calling authenticate are posted to the UI thread.
     */
    public AbstractBiometricListener startListening(FragmentActivity fragmentActivity, BiometricPrompt.CryptoObject cryptoObject, BiometricPromptConfiguration biometricPromptConfiguration) {
        cancellationSignal = new CancellationSignal();
        // The permission name is built at run time by decryptString, and intern returns the
        // canonical String instance for it.
        if (ContextCompat.checkSelfPermission(
                context, decryptString("", ExpandableListView.getPackedPositionGroup(0L)).intern()) !=
                PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // Each call creates a new single-thread executor, and BiometricPrompt delivers this
        // listener's callbacks on it rather than on the UI thread.
        Executor executor = Executors.newSingleThreadExecutor();
        // The defaults cover the case with no configuration: a title from an AndroidX string
        // resource, an empty subtitle and description, and the platform's cancel label for the
        // negative button.
        String title = context.getResources().getString(R.string.abc_searchview_description_submit);
        String subtitle = "";
        String description = "";
        String negativeButton = context.getResources().getString(android.R.string.cancel);

        // A configured value replaces its default only when it is non-null and non-empty. For
        // example, title "Pay" with an empty subtitle gives the title "Pay" and keeps the empty
        // default subtitle.
        if (null != biometricPromptConfiguration) {
            final String PromptInfoTitle = biometricPromptConfiguration.getTitle();
            final String PromptInfoSubtitle = biometricPromptConfiguration.getSubtitle();
            final String PromptInfoDescription = biometricPromptConfiguration.getDescription();
            final String PromptInfoNegativeButton = biometricPromptConfiguration.getNegativeButton();

            if (PromptInfoTitle != null && !PromptInfoTitle.isEmpty()) {
                title = PromptInfoTitle;
            }

            if (PromptInfoSubtitle != null && !PromptInfoSubtitle.isEmpty()) {
                subtitle = PromptInfoSubtitle;
            }

            if (PromptInfoDescription != null && !PromptInfoDescription.isEmpty()) {
                description = PromptInfoDescription;
            }

            if (PromptInfoNegativeButton != null && !PromptInfoNegativeButton.isEmpty()) {
                negativeButton = PromptInfoNegativeButton;
            }
        }
        // These final copies are needed because the locals above are reassigned and the anonymous
        // Runnable can only capture final or effectively final variables.
        final String finalTitle = title;
        final String finalSubtitle = subtitle;
        final String finalDescription = description;
        final String finalNegativeButton = negativeButton;
        fragmentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle(finalTitle).setSubtitle(finalSubtitle)
                        .setDescription(finalDescription).setNegativeButtonText(finalNegativeButton).build();

                // The listener itself is the authentication callback, so the overrides below
                // receive the results.
                biometricPrompt = new BiometricPrompt(fragmentActivity, executor, AbstractBiometricListener.this);
                biometricPrompt.authenticate(promptInfo, cryptoObject);

                // The start event is reported only after authenticate has been called, and only
                // when a callback is set.
                if (callback != null) {
                    callback.onAuthenticationStart();
                }
            }
        });

        return this;
    }

    /**
     * A second call finds the signal null and does nothing. The prompt itself is left alone;
     * cancelAuthentication acts on it.
     */
    @Override
    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();

            cancellationSignal = null;
        }
    }

    /**
     * Reports OK without reading the crypto object. The decryption subclass overrides this to use
     * the authenticated cipher.
     */
    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);

        SdkCommonResponse response = new SdkCommonResponse();
        response.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
        response.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
        if (callback != null) {
            callback.onAuthenticationSucceeded(response);
        }
    }

    /**
     * AndroidX calls this for an attempt it does not recognise, so one session can report AF_04
     * several times.
     */
    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        SdkCommonResponse response = new SdkCommonResponse();
        response.setSdkReturnCode(ReturnCodeSDK.AF_04_FINGERPRINT_AUTHENTICATION_FAILED.getCode());
        response.setSdkReturnLabel(ReturnCodeSDK.AF_04_FINGERPRINT_AUTHENTICATION_FAILED.getLabel());
        if (callback != null) {
            callback.onAuthenticationFailed(response);
        }
    }

    /**
     * Every error first calls finishFingerprintListening. A negative-button press counts as a
     * cancellation and goes to onAuthenticationFinish with AF_07. Any other code is turned into a
     * response by the subclass's onError from the error text and goes to onAuthenticationError.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        super.onAuthenticationError(errorCode, errString);
        wrapperSea.finishFingerprintListening();
        SdkCommonResponse response = new SdkCommonResponse();
        if (errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            response = this.onError(errString.toString());
            if (callback != null) {
                callback.onAuthenticationError(response);
            }
        } else {
            response.setSdkReturnCode(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getCode());
            response.setSdkReturnLabel(ReturnCodeSDK.AF_07_AUTHENT_CANCELED.getLabel());
            if (callback != null) {
                callback.onAuthenticationFinish(response);
            }
        }
    }

    /**
     * Cancel authentication method
     */
    public void cancelAuthentication() {
        // If startListening's runnable has not created the prompt yet, nothing is cancelled.
        if (null != this.biometricPrompt) {
            this.biometricPrompt.cancelAuthentication();
        }
    }

    /**
     * Decode an obfuscated string literal
     */
    private static String decryptString(String encoded, int seed) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // The lock is needed because the loop counters are static fields of extractIV that other
        // callers share.
        synchronized (extractIV.lock) {
            // The first four decoded chars serve only as a repeating mask and are cut from the
            // result.
            char[] decoded = extractIV.decode(stringKey, chars, seed);
            extractIV.index = 4;
            while (extractIV.index < decoded.length) {
                extractIV.position = extractIV.index - 4;
                // Each char from index 4 on is XORed with decoded[index % 4] and with (index - 4)
                // times the key, and the char cast keeps the low 16 bits. For index 5 the mask is
                // decoded[1] ^ (1 * stringKey).
                decoded[extractIV.index] = (char) (int) (decoded[extractIV.index] ^ decoded[extractIV.index % 4] ^ extractIV.position * stringKey);
                extractIV.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        return result;
    }

}
