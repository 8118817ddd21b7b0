package com.talnora.fpl.ita.secu.bw.client;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoAPI;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.checker.CryptoArgumentChecker;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.CryptoOperation;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyFormat;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.BlackAndWhiteKeyAttestationException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.CryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InternalCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidKeyException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.MissingArgumentCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotAuthorizedAccessException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotExtractableKeyException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotSupportedAlgorithmException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotSupportedFormatException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Calendar;

import out.NativeCrypto;

/**
 * Java entry point over the inherited NativeCrypto calls. Every call that enters the lock uses the
 * shared BlackWhiteAPI.cryptoLock, so those native operations run one at a time across threads.
 * Argument checks are done before the lock is taken, and every key-producing method wraps the
 * returned native handle in a new CryptoKey.
 */
public class CryptoAPI extends NativeCrypto implements ICryptoAPI
{
    /**
     * Version string of this Java layer, returned by getVersion.
     */
    private static final String VERSION = "0.0.1";
    private static final BWLogger logger = BWLogger.getLogger(CryptoAPI.class);

    /**
     * Package-private, so instances can only be created from classes in this package.
     */
    CryptoAPI()
    {
    }

    /**
     * Security API : crypto
     *
     * Get n bytes of random data
     *
     * @param size Number of bytes to generate
     * @return Generated Random Pseudo Value
     * @throws InvalidArgumentCryptoException
     */
    @Override
    public byte[] getRandomValues(int size) throws InvalidArgumentCryptoException
    {
        // size is not range-checked on the Java side, so zero or negative values reach the native
        // call unchanged.
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            return generateRandomBytes(size, null, true, true, 1, 1L, 1L, 1L);
        }
    }

    /**
     * Security API : crypto
     * This function encrypts data with the given key.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for encrypt operations.
     * @param aad Additional data to be authenticated but not encrypted
     * @param key The key to use for encryption
     * @param plainData Data to be encrypted
     * @return The encrypted data
     * @throws CryptoException
     */
    @Override
    public byte[] encrypt(AlgorithmIdentifier algorithm,
                          byte[] aad, ICryptoKey key, byte[] plainData) throws CryptoException
    {
        // These checks must stay before algorithm.getId() and key.getHandle(). Without them a null
        // argument surfaces as a NullPointerException instead of a CryptoException. aad and
        // plainData are passed on without Java-side checks.
        CryptoArgumentChecker.notNull(CryptoOperation.ENCRYPT, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.ENCRYPT, "KEY", key);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            return encryptData(algorithm.getId(), aad, key.getHandle(), plainData, null, null,
                    true, true, 1, 1, 1, 1);
        }
    }

    /**
     * Security API : crypto
     * This function encrypts data with the given key, without additional authenticated data.
     *
     * @see #encrypt(AlgorithmIdentifier, byte[], ICryptoKey, byte[])
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for encrypt operations.
     * @param key The key to use for encryption
     * @param plainData Data to be encrypted
     * @return The encrypted data
     * @throws CryptoException
     */
    @Override
    public byte[] encrypt(AlgorithmIdentifier algorithm,
                          ICryptoKey key, byte[] plainData) throws CryptoException
    {
        // Delegates with a null aad, so argument checks and locking happen in the four-argument
        // overload.
        return encrypt(algorithm, null, key, plainData);
    }

    /**
     * Security API : crypto
     * This function decrypts data with the given key.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for decrypt operations.
     * @param aad Additional data to be authenticated but not encrypted
     * @param key The key to use for decryption
     * @param cipherData Encrypted Data to be decrypted
     * @return The decrypted data
     * @throws CryptoException
     */
    @Override
    public byte[] decrypt(AlgorithmIdentifier algorithm,
                          byte[] aad, ICryptoKey key, byte[] cipherData) throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.DECRYPT, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.DECRYPT, "KEY", key);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            return decryptData(algorithm.getId(), aad, key.getHandle(), cipherData, 1L);
        }
    }

    /**
     * Security API : crypto
     * This function decrypts data with the given key, without additional authenticated data.
     *
     * @see #decrypt(AlgorithmIdentifier, byte[], ICryptoKey, byte[])
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for decrypt operations.
     * @param key The key to use for decryption
     * @param cipherData Encrypted Data to be decrypted
     * @return The decrypted data
     * @throws CryptoException
     */
    @Override
    public byte[] decrypt(AlgorithmIdentifier algorithm,
                          ICryptoKey key, byte[] cipherData) throws CryptoException
    {
        // Delegates with a null aad, so argument checks and locking happen in the four-argument
        // overload.
        return decrypt(algorithm, null, key, cipherData);
    }

    /**
     * Security API : crypto
     * This function signs data with the given key.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for sign operations.
     * @param key The ICryptoKey specifying the private key to use for signing
     * @param data The data to sign.
     * @return The signature
     * @throws CryptoException
     */
    @Override
    public byte[] sign(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] data) throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.SIGN, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.SIGN, "KEY", key);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            // data is not checked on the Java side; only algorithm and key are.
            return signData(algorithm.getId(), key.getHandle(), data, null, true, null, 1, 1L, null, true);
        }
    }

    /**
     * Security API : crypto
     * This function verifies a signature with the given key.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for verify operations.
     * @param key The ICryptoKey specifying the public key for verification
     * @param signData The signature to verify.
     * @param data The data that was signed.
     * @return The result of the verification operation
     * @throws CryptoException
     */
    @Override
    public boolean verify(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] signData, byte[] data)
            throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.VERIFY, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.VERIFY, "KEY", key);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            // signData and data are passed on without Java-side checks.
            return verifyData(algorithm.getId(), key.getHandle(), signData, data, 1L);
        }
    }

    /**
     * Security API : crypto
     * This function computes a message digest.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for digest operations.
     * @param data The data to calculate the hash for.
     * @return The digest
     * @throws CryptoException
     */
    @Override
    public byte[] digest(AlgorithmIdentifier algorithm,
                         byte[] data) throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.DIGEST, "algorithm", algorithm);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            // Only algorithm is checked, because no key is involved. data is passed on as given.
            return digestData(algorithm.getId(), data, 1, 1, null, null, 1L, null, 1L, true);
        }
    }

    /**
     * Security API : crypto
     * This function generates a key (or key pair) for the given algorithm.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for generateKey operations.
     * @param extractable Specifies whether the key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @return The generated key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey generateKey(AlgorithmIdentifier algorithm, boolean extractable,
                                  KeyUsage keyUsage) throws CryptoException
    {
        // With no caller-supplied random data, this takes the generator path that uses none.
        return generateKey(algorithm, extractable, keyUsage, null);
    }

    /**
     * Security API : crypto
     * This function generates a key (or key pair) for the given algorithm.
     *
     * This function allows developers to provide random data if needed.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for generateKey operations.
     * @param extractable Specifies whether the key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @param randomData Optional random data used for the generation
     * @return The generated key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey generateKey(AlgorithmIdentifier algorithm, boolean extractable,
                                  KeyUsage keyUsage, byte[] randomData) throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEY, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEY, "keyUsage", keyUsage);

        long handle;
        // The mask is computed outside the lock. keyUsage is already known to be non-null at this
        // point.
        long keyUsageMask = KeyUsage.getMask(keyUsage);
        // A null randomData selects the plain native generator. Any non-null array, even an empty
        // one, takes the WithData path.
        if (randomData == null)
        {
            synchronized (BlackWhiteAPI.cryptoLock)
            {
                handle = generateKeyByAlgorithm(algorithm.getId(), keyUsageMask, extractable, null, true, true);
            }
        }
        else
        {
            synchronized (BlackWhiteAPI.cryptoLock)
            {
                handle = generateKeyByAlgorithmWithData(algorithm.getId(), keyUsageMask, extractable, randomData,
                        true, 1, 1, 1, true);
            }
        }
        // The key material stays on the native side; only the handle is kept in the returned
        // CryptoKey. deleteKey passes this same handle back.
        return new CryptoKey(handle);
    }

    /**
     * Security API : crypto
     * This function generates a key (or key pair) for the given algorithm.
     *
     * @see #generateKey(AlgorithmIdentifier, boolean, KeyUsage)
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for generateKey operations.
     * @param modulusLength Length of the key modulus for RSA keys.
     * @param extractable Specifies whether the key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @return The generated key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey generateKey(AlgorithmIdentifier algorithm, int modulusLength,
                                  boolean extractable, KeyUsage keyUsage) throws CryptoException
    {
        return generateKey(algorithm, modulusLength, extractable, keyUsage, null);
    }

    /**
     * Security API : crypto
     * This function generates a key (or key pair) for the given algorithm.
     *
     * @see #generateKey(AlgorithmIdentifier, boolean, KeyUsage, byte[])
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for generateKey operations.
     * @param modulusLength Length of the key modulus for RSA keys.
     * @param extractable Specifies whether the key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @param randomData Optional random data used for the generation
     * @return The generated key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey generateKey(AlgorithmIdentifier algorithm, int modulusLength,
                                  boolean extractable, KeyUsage keyUsage, byte[] randomData) throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEY, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEY, "keyUsage", keyUsage);

        long handle;
        long keyUsageMask = KeyUsage.getMask(keyUsage);
        // A null randomData selects the size-based generator without data. Any non-null array,
        // even an empty one, takes the WithData path. modulusLength is not range-checked on the
        // Java side.
        if (randomData == null)
        {
            synchronized (BlackWhiteAPI.cryptoLock)
            {
                handle = generateKeyBySize(algorithm.getId(), modulusLength, keyUsageMask,
                        extractable, 1L, null, null, 1L, 1L, null, true);
            }
        }
        else
        {
            synchronized (BlackWhiteAPI.cryptoLock)
            {
                handle = generateKeyBySizeWithData(algorithm.getId(), modulusLength, keyUsageMask,
                        extractable, randomData, null, 1L, true);
            }
        }
        return new CryptoKey(handle);
    }

    /**
     * Security API : crypto
     * This function derives a key from a base key.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for deriveKey operations.
     * @param baseKey The key to derive from
     * @param derivedKeyAlgoId Identifier for the algorithm that the newly-derived key will be used with
     * @param extractable Specifies whether the derived key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @param context Derivation context data
     * @return The derived key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey deriveKey(AlgorithmIdentifier algorithm,
                                ICryptoKey baseKey, AlgorithmIdentifier derivedKeyAlgoId,
                                boolean extractable, KeyUsage keyUsage, byte[] context)
            throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "KEY", baseKey);
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "keyUsage", keyUsage);
        // Here the derived key's algorithm is mandatory. The keyLen overloads accept a null and
        // substitute ALGO_NULL.
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "keyAlgorithm", derivedKeyAlgoId);

        long handle;

        long keyUsageMask = KeyUsage.getMask(keyUsage);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            handle = deriveKeyFromKey(algorithm.getId(), baseKey.getHandle(), derivedKeyAlgoId.getId(), extractable, keyUsageMask,
                    context, null, true, 1);
        }
        return new CryptoKey(handle);
    }

    /**
     * Security API : crypto
     * This function derives a key from a base key.
     * This function allows developers to define the key len.
     *
     * @see #deriveKey(AlgorithmIdentifier, ICryptoKey, AlgorithmIdentifier, int, boolean, KeyUsage, byte[])
     *
     * @param context Derivation context data
     * @param extractable Specifies whether the derived key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @param baseKey The key to derive from
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for deriveKey operations.
     * @param keyLen Length of the derived key
     * @return The derived key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey deriveKey(AlgorithmIdentifier algorithm,
                                ICryptoKey baseKey, int keyLen,
                                boolean extractable, KeyUsage keyUsage, byte[] context)
            throws CryptoException
    {
        // This overload always pins the derived key's algorithm to ALGO_NULL.
        return deriveKey(algorithm, baseKey, AlgorithmIdentifier.ALGO_NULL, keyLen, extractable, keyUsage, context);
    }

    /**
     * Security API: Crypto, native version.
     * This function derives a key from a base key.
     * This function allows developers to define the key len.
     *
     * @param context Derivation context data
     * @param extractable Specifies whether the derived key should be extractable by exportKey.
     * @param keyUsage This parameter determines the operations for which the generated key may be used
     * @param baseKey The key to derive from
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for deriveKey operations.
     * @param keyLen Length of the derived key
     * @param derivedKeyAlgoId Identifier for the algorithm that the newly-derived key will be used with
     * @return The derived key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey deriveKey(AlgorithmIdentifier algorithm,
                                ICryptoKey baseKey,
                                AlgorithmIdentifier derivedKeyAlgoId,
                                int keyLen,
                                boolean extractable,
                                KeyUsage keyUsage,
                                byte[] context)
            throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "KEY", baseKey);
        CryptoArgumentChecker.notNull(CryptoOperation.DERIVE_KEY, "keyUsage", keyUsage);

        long handle;

        long keyUsageMask = KeyUsage.getMask(keyUsage);
        // A null derived algorithm is mapped to the ALGO_NULL id rather than rejected. This is why
        // derivedKeyAlgoId has no notNull check in this overload, unlike the overload without
        // keyLen.
        byte derivedKeyAlgoIdAsNativeId = derivedKeyAlgoId == null ?
                AlgorithmIdentifier.ALGO_NULL.getId() : derivedKeyAlgoId.getId();

        synchronized (BlackWhiteAPI.cryptoLock)
        {
            handle = deriveKeyFromKeyWithIndex(algorithm.getId(), baseKey.getHandle(),
                    derivedKeyAlgoIdAsNativeId, keyLen, extractable, keyUsageMask,
                    context, 1, null, null, null);
        }
        return new CryptoKey(handle);
    }

    /**
     * Security API : crypto
     * This function imports a key into the key storage
     * and returns a reference that can be used to access it in the other crypto functions.
     *
     * @param algorithm This is an AlgorithmIdentifier.
     * @param key The key used for the import
     * @param format Format in which the key is given
     * @param keyData The key data
     * @return A Secure access identifier to the container of the imported key (handle)
     * @throws CryptoException
     */
    @Override
    public ICryptoKey importKey(AlgorithmIdentifier algorithm, ICryptoKey key, KeyFormat format, byte[] keyData)
            throws CryptoException {
        // Delegates with a null aad; the checks run in the five-argument overload.
        return importKey(algorithm, null, key, format, keyData);
    }

    /**
     * Security API : crypto
     * This function imports a key into the key storage and returns a reference that can be used to access it in other calls like encrypt.
     *
     * @param algorithm This is an AlgorithmIdentifier.
     * @param aad AAD for the import
     * @param key The key used for the import
     * @param format Format in which the key is given
     * @param keyData The key data
     * @return A Secure access identifier to the container of the imported key (handle)
     * @throws CryptoException
     */
    @Override
    public ICryptoKey importKey(AlgorithmIdentifier algorithm, byte[] aad, ICryptoKey key, KeyFormat format, byte[] keyData)
            throws CryptoException {
        CryptoArgumentChecker.notNull(CryptoOperation.IMPORT, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.IMPORT, "KEY", key);
        CryptoArgumentChecker.notNull(CryptoOperation.IMPORT, "format", format);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            // The handle is wrapped while the lock is still held. key is the handle-bearing key
            // that is checked; keyData is passed on unchecked.
            long handle = importKeyBytes(algorithm.getId(), aad, key.getHandle(), format.getId(),
                    keyData, true, true);
            return new CryptoKey(handle);
        }
    }

    /**
     * Security API: Crypto
     * This function imports a key into the key storage.
     *
     * @param keyFormat Format in which the key is given
     * @param keyString The key data
     * @return A secure reference identifier to the imported key
     * @throws CryptoException
     */
    @Override
    public ICryptoKey importKey(AlgorithmIdentifier algorithm,
                                KeyUsage keyUsage, boolean extractable, KeyFormat keyFormat, String keyString)
            throws CryptoException
    {
        // Only keyString is checked at this level, because its encoded bytes are built below.
        // keyFormat is checked in the private overload.
        CryptoArgumentChecker.notNull(CryptoOperation.IMPORT, "KEY", keyString);

        // Key bytes are passed NUL-terminated
        byte[] keyBytes = new byte[keyString.getBytes().length + 1];
        // getBytes() uses the platform default charset (UTF-8 on Android), so the byte count can
        // exceed keyString.length(). For example, "é" gives 2 bytes and a 3-byte array with the 0
        // in the last slot.
        System.arraycopy(keyString.getBytes(), 0, keyBytes, 0, keyString.getBytes().length);
        keyBytes[keyString.getBytes().length] = '\000';

        return importKey(algorithm, keyUsage, extractable, keyFormat, keyBytes);
    }

    /**
     * Shared by the String-based import. Here algorithm may be null and is then mapped to the
     * ALGO_NULL id. keyFormat is the only argument checked, and keyUsage goes to getMask without a
     * null check.
     */
    private ICryptoKey importKey(AlgorithmIdentifier algorithm,
                                 KeyUsage keyUsage, boolean extractable, KeyFormat keyFormat, byte[] keyBytes)
            throws CryptoException
    {
        CryptoArgumentChecker.notNull(CryptoOperation.IMPORT, "format", keyFormat);
        long keyUsageMask = KeyUsage.getMask(keyUsage);
        byte algoId = algorithm == null ? AlgorithmIdentifier.ALGO_NULL.getId() : algorithm.getId();

        synchronized (BlackWhiteAPI.cryptoLock)
        {
            long handle = importKeyFormatted(algoId, keyUsageMask, extractable, keyFormat.getId(), keyBytes, true,
                    1, null, 1L, 1, 1, 1, 1, true, true);
            return new CryptoKey(handle);
        }
    }

    /**
     * Security API : crypto
     * This function exports a key from the handle to a key container returned by the importKey functions.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for export operations.
     * @param key The key used for the export
     * @param format Format of the key to be exported
     * @param keyToExport Handle of the key to export
     * @return The exported key
     * @throws CryptoException
     */
    @Override
    public byte[] exportKey(AlgorithmIdentifier algorithm, ICryptoKey key, KeyFormat format, ICryptoKey keyToExport)
            throws CryptoException {
        // Delegates with a null callerAad; the checks run in the five-argument overload.
        return exportKey(algorithm, null, key, format, keyToExport);
    }

    /**
     * Exports without an algorithm or a second key, through exportKeyFormat instead of
     * exportWrappedKey.
     */
    @Override
    public byte[] exportKey(KeyFormat format, ICryptoKey key)
            throws CryptoException {
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "format", format);
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "keyToExport", key);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            return exportKeyFormat(format.getId(), key.getHandle(),
                    true, null, 1L, null,
                    null, true);
        }
    }

    /**
     * Security API : crypto
     * This function exports a key from the handle to a key container returned by the importKey functions.
     *
     * @param algorithm This is an AlgorithmIdentifier. It MUST be supported for export operations.
     * @param callerAad Optional Additional Authenticated Data
     * @param keyToWrap The key used for the export
     * @param format Format of the key to be exported
     * @param keyToExport Handle of the key to export
     * @return The exported key
     * @throws CryptoException
     */
    @Override
    public byte[] exportKey(AlgorithmIdentifier algorithm,
                            byte[] callerAad, ICryptoKey keyToWrap, KeyFormat format, ICryptoKey keyToExport)
            throws CryptoException {
        // All four arguments are dereferenced in the native call, so each must be checked here.
        // callerAad is the only optional one.
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "algorithm", algorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "KEY", keyToWrap);
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "format", format);
        CryptoArgumentChecker.notNull(CryptoOperation.EXPORT, "keyToExport", keyToExport);
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            return exportWrappedKey(algorithm.getId(),
                    callerAad, keyToWrap.getHandle(), format.getId(), keyToExport.getHandle(),
                    true, 1L, true, 1L,
                    true);
        }
    }

    /**
     * Security API : crypto
     * This function deletes a key from the handle to a key container returned by the importKey functions.
     *
     * @param key This is the ICryptoKey to delete.
     * @throws CryptoException
     */
    @Override
    public void deleteKey(ICryptoKey key) throws CryptoException
    {
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            deleteKeyByHandle(key.getHandle(), true,
                    null, 1,
                    true, null, 1);
        }
    }

    /**
     * Security API : crypto
     * This function deletes all the keys saved in the implementation keystore.
     */
    @Override
    public void deleteAllKeys()
    {
        synchronized (BlackWhiteAPI.cryptoLock)
        {
            deleteAllKeys(null, 1L,
                    1L, 1L,
                    1, 1,
                    null);
        }
    }

    /**
     * Hands these exception classes to the inherited registerCryptoExceptions. The arguments are
     * positional, so keep the list in step with that method when adding or reordering a class.
     */
    public static void initCryptoExceptions() {
        registerCryptoExceptions(
                CryptoException.class,
                InternalCryptoException.class,
                InvalidArgumentCryptoException.class,
                InvalidKeyException.class,
                MissingArgumentCryptoException.class,
                NotAuthorizedAccessException.class,
                NotExtractableKeyException.class,
                NotSupportedAlgorithmException.class,
                NotSupportedFormatException.class,
                BlackAndWhiteKeyAttestationException.class
        );
    }

    /**
     * Security API : keystore
     * This function generates a key pair in the Keystore.
     *
     * The period of validity of the key pair is set by default:
     *   yesterday for start
     *   +2 years for end
     *
     * The algorithm is set by default to KEYSTORE_ECDSA_P256 and the key usage to SIGNATURE
     *
     * @param keyAlias alias of the key in the keystore
     * @param challenge Used as attestationChallenge for KeyStore attributes
     *
     * @return the generated key pair
     *
     * @throws BlackAndWhiteKeyAttestationException
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public KeyPair generateKeystoreKey(String keyAlias, byte[] challenge) throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException {
        // Defaults for the two-argument form are an ECDSA P-256 keystore key restricted to
        // signature use.
        AlgorithmIdentifier algo = AlgorithmIdentifier.KEYSTORE_ECDSA_P256;
        KeyUsage keyUsage = KeyUsage.SIGNATURE;
        // end date is two years from now
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 2);

        return generateKeystoreKey(keyAlias, challenge, algo, endDate, keyUsage);
    }

    /**
     * Security Keystore API : key
     *
     * This function generates a key pair in the Keystore.
     * The validity of the key pair starts yesterday.
     *
     * @param keyAlias alias of the key in the keystore
     * @param challenge Used as attestationChallenge for KeyStore attributes
     * @param keyAlgorithm algorithm of the key pair
     * @param endPeriodOfValidity The end date of validity of the key
     * @param keyUsage use to specify the key usage, e.g. SIGNATURE
     *
     * @return the generated key pair
     *
     * @throws BlackAndWhiteKeyAttestationException
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public KeyPair generateKeystoreKey( String keyAlias, byte[] challenge , AlgorithmIdentifier keyAlgorithm, Calendar endPeriodOfValidity, KeyUsage keyUsage)
            throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException {
        // The start date is taken before the checks and the lock, so it is one day before the
        // moment of the call. endPeriodOfValidity is not compared with it on the Java side.
        Calendar startDate = Calendar.getInstance(); // current date minus one day
        startDate.add(Calendar.DAY_OF_YEAR, -1);

        CryptoArgumentChecker.stringNotNullOrEmpty(CryptoOperation.GENERATE_KEYPAIR, "keyAlias", keyAlias);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEYPAIR, "challenge", challenge);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEYPAIR, "keyAlgorithm", keyAlgorithm);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEYPAIR, "endDate", endPeriodOfValidity);
        CryptoArgumentChecker.notNull(CryptoOperation.GENERATE_KEYPAIR, "keyUsage", keyUsage);

        // Only exceptions raised inside this try are wrapped as
        // BlackAndWhiteKeyAttestationException. The argument checks above run outside it, so their
        // InvalidArgumentCryptoException reaches the caller unwrapped.
        try
        {
            // The lock is released when an exception leaves the block, before the catch clauses
            // below wrap it.
            synchronized (BlackWhiteAPI.cryptoLock) {
                return generateKeystoreKeyPair( keyAlias, challenge, keyAlgorithm.getId(), startDate.getTime(),
                        endPeriodOfValidity.getTime(), KeyUsage.getMask(keyUsage), null, true, 1);
            }
        } catch (NoSuchProviderException | NoSuchAlgorithmException e) {
            throw new BlackAndWhiteKeyAttestationException(logger, "generateKeystoreKeyCustom(): KeyPairGenerator.getInstance() threw exception", e);
        } catch (InvalidAlgorithmParameterException ex) {
            throw new BlackAndWhiteKeyAttestationException(logger, "generateKeystoreKeyCustom(): keypairGenerator.initialize() threw exception", ex);
        } catch (IllegalStateException ex2) {
            throw new BlackAndWhiteKeyAttestationException(logger, "generateKeystoreKeyCustom(): keypairGenerator.generateKeyPair() threw exception because of keystore bad state", ex2);
        }
    }

    /**
     * Security API : keystore
     * This method is used to retrieve the attestation certificate chain of a KeyPair previously stored in the keystore.
     *
     * @param keyAlias alias of the key in the keystore
     * @return an array containing the keystore certificate chain
     * @throws BlackAndWhiteKeyAttestationException
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public Certificate[] retrieveKeystoreKeyAttestation(String keyAlias) throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException {
        Certificate[] certChain;

        try {
            CryptoArgumentChecker.stringNotNullOrEmpty(CryptoOperation.GENERATE_KEYPAIR, "keyAlias", keyAlias);
            certChain = getKeystoreCertificateChain(keyAlias, null);
        } catch (KeyStoreException ex) {
            throw new BlackAndWhiteKeyAttestationException(logger, "retrieveKeystoreKeyAttestation(): keystore.getInstance() or keystore.getCertificateChain() threw exception", ex);
        } catch (IllegalArgumentException | IOException | NoSuchAlgorithmException | CertificateException ex2) {
            throw new BlackAndWhiteKeyAttestationException(logger, "retrieveKeystoreKeyAttestation(): keystore.load() threw exception", ex2);
        }

        // A null chain is turned into an exception, so this method never returns null.
        if (certChain == null) {
            throw new BlackAndWhiteKeyAttestationException(logger, "retrieveKeystoreKeyAttestation() returned a NULL attestation");
        }

        return certChain;
    }

    @Override
    public String getVersion() {
        return VERSION;
    }
}
