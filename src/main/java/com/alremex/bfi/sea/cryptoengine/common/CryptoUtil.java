package com.alremex.bfi.sea.cryptoengine.common;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * JCE operations of the crypto engine.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * Encrypts data.
     *
     * @param algorithmModePadding the transformation
     * @param key the key
     * @param param the parameters (IV), null when the mode has none
     * @param data the data
     * @return the encrypted data
     */
    public static byte[] cipher(String algorithmModePadding, Key key, AlgorithmParameterSpec param, byte[] data)
            throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        try {
            return init(Cipher.ENCRYPT_MODE, algorithmModePadding, key, param).doFinal(data);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new CryptoRuntimeException(e);
        }
    }

    /**
     * Decrypts data; a padding that does not check out (altered data or wrong key) is refused.
     */
    public static byte[] decrypt(String algorithmModePadding, Key key, AlgorithmParameterSpec param, byte[] data)
            throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException {
        return init(Cipher.DECRYPT_MODE, algorithmModePadding, key, param).doFinal(data);
    }

    /**
     * HMAC of the UTF-8 bytes of data.
     */
    public static byte[] hmac(String algorithm, SecretKey key, String data) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(key);
        return mac.doFinal(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static Cipher init(int mode, String algorithmModePadding, Key key, AlgorithmParameterSpec param)
            throws NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(algorithmModePadding);
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(e);
        }
        if (param == null) {
            cipher.init(mode, key);
        } else {
            cipher.init(mode, key, param);
        }
        return cipher;
    }
}
