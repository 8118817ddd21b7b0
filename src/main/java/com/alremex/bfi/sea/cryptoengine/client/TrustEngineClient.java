/*
 * Encrypts, decrypts and signs the values exchanged by the SEA protocol: a session key sealed
 * under a key-encryption key, enrolment and PIN data under a session key, user challenge keys,
 * transaction HMACs, and an authentication digest passed through an AesCipher with a template
 * file. Each method opens its own Monitor event, records the error message on failure, and
 * rethrows checked algorithm or provider exceptions as CryptoRuntimeException. Inputs arrive and
 * results leave as Base64 text without line breaks. The only shared state is the config platform,
 * the single AesCipher instance, and the static stringKey read by decodeString.
 */
package com.alremex.bfi.sea.cryptoengine.client;

import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.strings.codec.StringDecoder;
import com.alremex.bfi.sea.cryptoengine.common.CryptoRuntimeException;
import com.alremex.bfi.sea.cryptoengine.common.CryptoUtil;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.protocol.common.SEAChallengeKeyData;
import com.alremex.bfi.sea.protocol.common.SEASessionKeyData;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.wb.client.InvalidInputLengthException;
import com.alremex.bfi.sea.wb.client.algorithm.aes.aes128.AesCipher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.File;
import java.io.FileNotFoundException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TrustEngineClient {

    /**
     * Key passed to StringDecoder.decode and mixed into every character by decodeString; all
     * message texts in this class depend on it.
     */
    private static long stringKey = 957979131575165126L;

    /**
     * One AesCipher per client, used only by trustAuthentData.
     */
    private AesCipher wbComponent = new AesCipher();


    private CryptoEngineClientConfig config;

    public TrustEngineClient(CryptoEngineClientConfig config) {

        this.config = config;
    }


    /**
     * Serializes the session key data to JSON and encrypts it under kek, returning the ciphertext
     * as Base64; a missing parameter is rejected before any work is done.
     */
    protected String trustSessionKey(SEASessionKeyData sessionKeyData, Key kek) throws MissingParameterException, InvalidKeyException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.TRUST_SESSION_KEY);
        // A null Base64 parameter marks the event failed and throws MissingParameterException
        // before serialization starts.
        if (sessionKeyData.getParamInB64() == null) {
            traceMonitorEvent.appendMessage(decodeString("", ViewConfiguration.getTouchSlop() >> 8).intern());
            traceMonitorEvent.fail();
            throw new MissingParameterException(decodeString("", TextUtils.getOffsetBefore("", 0)).intern());
        }

        String encryptedSessionKeyInb64 = null;
        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // The registered SessionKeySerializer decides which JSON fields are produced, so the
            // encrypted content depends on that serializer rather than on Gson's default field
            // mapping.
            gsonBuilder.registerTypeAdapter(SEASessionKeyData.class, new Serializer.SessionKeySerializer());
            Gson gson = gsonBuilder.create();
            String sessionKeyInJson = gson.toJson(sessionKeyData);
            // No parameter spec is passed, so this call gets no IV; the JSON bytes use the
            // platform default charset.
            byte[] encryptedSessionKey = CryptoUtil.cipher(CryptoEngineClientConfig.getSkeyAlgorithmModePadding(), kek, null, sessionKeyInJson.getBytes());
            encryptedSessionKeyInb64 = Base64.encodeToString(encryptedSessionKey, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        }

        return encryptedSessionKeyInb64;
    }

    /**
     * Replaces the enrolment data in place with its Base64 ciphertext under the session key, using
     * paramInB64 as the IV; callers must keep that IV to reverse it.
     */
    protected void trustedEnrolmentData(SEATrustedData enrolmentData, Key sessionKey, String paramInB64) throws MissingParameterException, InvalidKeyException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.TRUSTED_ENROLMENT_DATA);

        IvParameterSpec paramSpec = new IvParameterSpec(Base64.decode(paramInB64, Base64.NO_WRAP));
        try {
            enrolmentData.setData(Base64.encodeToString(CryptoUtil.cipher(CryptoEngineClientConfig.getSessionAlgorithmModePadding(), sessionKey, paramSpec, enrolmentData.getData().getBytes()), Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        }
    }

    /**
     * Same in-place transform as trustedEnrolmentData but logged under the PIN event;
     * unTrustPinData is its inverse when given the same key and IV.
     */
    public void trustedPinData(SEATrustedData pinData, Key sessionKey, String paramInB64) throws MissingParameterException, InvalidKeyException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.TRUST_PIN_DATA);

        IvParameterSpec paramSpec = new IvParameterSpec(Base64.decode(paramInB64, Base64.NO_WRAP));
        try {
            pinData.setData(Base64.encodeToString(CryptoUtil.cipher(CryptoEngineClientConfig.getSessionAlgorithmModePadding(), sessionKey, paramSpec, pinData.getData().getBytes()), Base64.NO_WRAP));
        } catch (NoSuchAlgorithmException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        }
    }

    /**
     * Reverses trustedPinData: decodes the Base64 ciphertext, decrypts it with the IV, and returns
     * the plaintext as a String while leaving sentPinData unchanged.
     */
    public String unTrustPinData(SEATrustedData sentPinData, SecretKey sessionKey, String paramInB64) throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.UNTRUST_PIN_DATA);
        String originSentPinData = null;
        boolean succeeded = false;
        try {
            IvParameterSpec paramSpec = new IvParameterSpec(Base64.decode(paramInB64, Base64.NO_WRAP));
            // Padding or block-size errors from a wrong key or IV propagate as declared and leave
            // succeeded false, so the finally block reports a failure.
            byte[] decryptedBytes = CryptoUtil.decrypt(CryptoEngineClientConfig.getSessionAlgorithmModePadding(), sessionKey, paramSpec, Base64.decode(sentPinData.getData().getBytes(), Base64.NO_WRAP));
            originSentPinData = new String(decryptedBytes);
            succeeded = true;
        } catch (NoSuchAlgorithmException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            throw new CryptoRuntimeException(e);
        } catch (InvalidAlgorithmParameterException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            throw new CryptoRuntimeException(e);
        } finally {
            // Closing the event in finally reports the outcome on every path, including the
            // rethrown runtime exceptions.
            traceMonitorEvent.finish(succeeded);
        }
        return originSentPinData;
    }


    /**
     * Decrypts data in place, but stores the plaintext bytes re-encoded as Base64, so the field
     * stays Base64 text rather than becoming readable text.
     */
    public void unTrustData(SEATrustedData data, SecretKey kem, String paramInB64) throws MissingParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.UNTRUST_DATA);
        boolean succeeded = false;
        try {
            if (data.getData() == null) {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                // The comparison maps the float to -1, 0 or 1 before it reaches decodeString.
                traceMonitorEvent.appendMessage(decodeString("", complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern());
                throw new MissingParameterException(decodeString("", TextUtils.getCapsMode("", 0, 0)).intern());
            }

            // The IV is optional here; a null paramInB64 leaves paramSpec null and decrypt runs
            // without one.
            IvParameterSpec paramSpec = null;
            if (paramInB64 != null)
                paramSpec = new IvParameterSpec(Base64.decode(paramInB64, Base64.NO_WRAP));

            try {
                data.setData(Base64.encodeToString(CryptoUtil.decrypt(CryptoEngineClientConfig.getSessionAlgorithmModePadding(), kem, paramSpec, Base64.decode(data.getData(), Base64.NO_WRAP)), Base64.NO_WRAP));
            } catch (NoSuchAlgorithmException e) {
                traceMonitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            }
            succeeded = true;
        } finally {
            traceMonitorEvent.finish(succeeded);
        }
    }

    /**
     * Decrypts the user's challenge key under kek in place and stores the raw key bytes as Base64,
     * ready to rebuild a SecretKey later.
     */
    public void untrustUserKeys(SEAChallengeKeyData userKeys, SecretKey kek) throws MissingParameterException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.UNTRUST_USER_KEYS);
        boolean succeeded = false;
        try {
            if (userKeys.getChallengeKeyInb64() == null) {
                traceMonitorEvent.appendMessage(decodeString("", TextUtils.indexOf("", '0', 0) + 1).intern());
                throw new MissingParameterException(decodeString("", KeyEvent.getMaxKeyCode() >> 16).intern());
            }

            IvParameterSpec paramSpec = null;
            if (userKeys.getParamInb64() != null)
                paramSpec = new IvParameterSpec(Base64.decode(userKeys.getParamInb64(), Base64.NO_WRAP));

            try {

                byte[] decryptedUserKeys = CryptoUtil.decrypt(CryptoEngineClientConfig.getSessionAlgorithmModePadding(), kek, paramSpec, Base64.decode(userKeys.getChallengeKeyInb64(), Base64.NO_WRAP));
                // Wrapping in SecretKeySpec and calling getEncoded returns the same bytes; the
                // SecretKeySpec constructor throws IllegalArgumentException if decryption yields
                // an empty array.
                userKeys.setChallengeKeyInb64(Base64.encodeToString(new SecretKeySpec(decryptedUserKeys, CryptoEngineClientConfig.getAuthentAlgorithm()).getEncoded(), Base64.NO_WRAP));
            } catch (NoSuchAlgorithmException e) {
                traceMonitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            }
            succeeded = true;
        } finally {
            traceMonitorEvent.finish(succeeded);
        }
    }

    /**
     * Signs hashData with an HMAC keyed by userKey and returns the MAC as Base64; a null hashData
     * is rejected and the event is marked failed.
     */
    public String trustTransactionData(String hashData, SecretKey userKey) throws MissingParameterException, InvalidKeyException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.TRUST_TRANSACTION_DATA);

        String signature = null;
        if (hashData == null) {
            traceMonitorEvent.appendMessage(decodeString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern());
            traceMonitorEvent.fail();
            throw new MissingParameterException(decodeString("", TextUtils.indexOf("", '0', 0) + 1).intern());
        }

        try {
            byte[] hmac = CryptoUtil.hmac(CryptoEngineClientConfig.getChallengeAlgorithm(), userKey, hashData);
            signature = Base64.encodeToString(hmac, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            traceMonitorEvent.appendMessage(e.getMessage());
            traceMonitorEvent.fail();
            throw new CryptoRuntimeException(e);
        }

        return signature;
    }

    /**
     * Hashes the authentication data, truncates the digest to the configured size, encrypts it
     * with the AesCipher and the template file, and stores the Base64 result back into
     * authentData.
     */
    public void trustAuthentData(SEATrustedData authentData, File authentTemplate) throws FileNotFoundException {

        MonitorEvent traceMonitorEvent = Monitor.createEvent(Monitor.Tags.TACEC.getTag(), Monitor.Method.TRUST_AUTHENT_DATA);
        boolean succeeded = false;
        try {
            int authentBytes = (authentData.getData().getBytes()).length;

            int digestBitLength = CryptoEngineClientConfig.getAuthentAlgorithmSize();
            // The size is in bits, so a size of 128 gives a 16-byte buffer.
            byte[] digest = new byte[(digestBitLength / 8)];

            MessageDigest messageDigest = null;
            try {
                // On Android the default provider is used; other platforms name the configured
                // provider, which can add NoSuchProviderException.
                if (config.getPlatform() == Platform.Android)
                    messageDigest = MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash());
                else
                    messageDigest = MessageDigest.getInstance(CryptoEngineClientConfig.getAuthentHash(), CryptoEngineClientConfig.getProvider());
            } catch (NoSuchAlgorithmException e) {
                traceMonitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            } catch (NoSuchProviderException e) {
                traceMonitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            }

            byte[] tmpAuthentData = new byte[authentBytes];
            // The copy holds exactly the encoded bytes of the data, since both sides use the same
            // length.
            System.arraycopy(authentData.getData().getBytes(), 0, tmpAuthentData, 0, authentBytes);
            // Only the first digest.length bytes of the hash are kept; with a 32-byte hash and a
            // 128-bit size, 16 bytes remain. A size larger than the hash output makes arraycopy
            // throw.
            System.arraycopy(messageDigest.digest(tmpAuthentData), 0, digest, 0, digest.length);


            byte[] encryptedTmpAuthentData = null;
            try {
                // A template file that cannot be opened surfaces as the declared
                // FileNotFoundException, while a wrong input length becomes
                // CryptoRuntimeException.
                encryptedTmpAuthentData = wbComponent.cipher(digest, authentTemplate);
                authentData.setData(Base64.encodeToString(encryptedTmpAuthentData, Base64.NO_WRAP));
            } catch (InvalidInputLengthException e) {
                traceMonitorEvent.appendMessage(e.getMessage());
                throw new CryptoRuntimeException(e);
            }

            succeeded = true;
        } finally {
            traceMonitorEvent.finish(succeeded);
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(String encoded, int shift) {
        // A null input is passed to StringDecoder.decode as a null array instead of failing here.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // StringDecoder.index and round are shared static fields, so the whole decode loop must
        // run under this lock to stop concurrent calls from corrupting each other's positions.
        synchronized (StringDecoder.lock) {
            char[] buffer = StringDecoder.decode(stringKey, chars, shift);
            StringDecoder.index = 4;
            // The first four characters act as a key block: each later character is XORed with one
            // of them, chosen by index mod 4, and with round times stringKey, and the cast keeps
            // the low 16 bits.
            while (StringDecoder.index < buffer.length) {
                StringDecoder.round = StringDecoder.index - 4;
                buffer[StringDecoder.index] = (char) (int) (buffer[StringDecoder.index] ^ buffer[StringDecoder.index % 4] ^ StringDecoder.round * stringKey);
                StringDecoder.index++;
            }
            // The key block is dropped from the result, so the buffer must hold at least four
            // characters or the String constructor throws.
            decoded = new String(buffer, 4, buffer.length - 4);
        }
        return decoded;
    }
}
