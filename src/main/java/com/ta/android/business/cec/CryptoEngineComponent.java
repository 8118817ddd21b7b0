package com.ta.android.business.cec;

import android.util.Base64;

import com.alremex.bfi.sea.cryptoengine.client.CryptoEngineClientConfig;
import com.alremex.bfi.sea.cryptoengine.common.CryptoRuntimeException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Crypto engine component of the TA SDK: hashing and encodings of the data it reports.
 */
public class CryptoEngineComponent {

    /**
     * Hash of the data with the crypto engine's authent hash.
     */
    public byte[] hash(byte[] data) {
        try {
            return MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash()).digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoRuntimeException(e);
        }
    }

    /**
     * Base64 of the data, with the flags of {@link Base64}.
     */
    public String encodeB64(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /**
     * A hash written as lower-case hexadecimal.
     */
    public String formatHash(byte[] hash) {
        StringBuilder builder = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }
}
