package com.alremex.bfi.sea.cryptoengine.client;

/**
 * Algorithms of the crypto engine client and the platform it runs on.
 */
public class CryptoEngineClientConfig {

    private final Platform platform;

    public CryptoEngineClientConfig(Platform platform) {
        this.platform = platform;
    }

    public Platform getPlatform() {
        return platform;
    }

    /** Wrapping of the session key by the key encryption key. */
    public static String getSkeyAlgorithmModePadding() {
        return "AES/ECB/PKCS5Padding";
    }

    /** Encryption of the data under the session key, with the IV sent beside it. */
    public static String getSessionAlgorithmModePadding() {
        return "AES/CBC/PKCS5Padding";
    }

    /** Algorithm of the user's authentication (challenge) key. */
    public static String getAuthentAlgorithm() {
        return "AES";
    }

    /** Size in bits of the authentication block, the white-box AES block. */
    public static int getAuthentAlgorithmSize() {
        return 128;
    }

    public static String getAuthentHash() {
        return "SHA-256";
    }

    /** Signature of the transaction data with the user's key. */
    public static String getChallengeAlgorithm() {
        return "HmacSHA256";
    }

    /** Provider asked for outside Android: spongycastle. */
    public static String getProvider() {
        return "SC";
    }
}
