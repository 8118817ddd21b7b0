package androidx.biometric;

/**
 * Test helper: the result the biometric prompt hands its callback (its constructor is package-private).
 */
public final class AuthenticationResults {

    public static BiometricPrompt.AuthenticationResult of(BiometricPrompt.CryptoObject cryptoObject) {
        return new BiometricPrompt.AuthenticationResult(cryptoObject, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC);
    }

    private AuthenticationResults() {
    }
}
