/*
 * Contract of the library's cryptographic services. Keys are passed and returned as ICryptoKey
 * handles into native storage, and each operation names an AlgorithmIdentifier. Overloads add
 * optional inputs such as additional authenticated data, a modulus length, caller-supplied random
 * data or a second key. Failures are CryptoException subtypes, which log themselves when they are
 * created. The keystore methods return standard KeyPair and Certificate objects instead.
 */
package com.talnora.fpl.ita.secu.bw.client.crypto;

import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyFormat;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.BlackAndWhiteKeyAttestationException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.CryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;

import java.security.KeyPair;
import java.security.cert.Certificate;
import java.util.Calendar;

/**
 * Cryptographic services of the BlackWhite library (BlackWhiteAPI.getCryptoInstance()).
 */
public interface ICryptoAPI {

    /**
     * Returns size random bytes; a size that is refused is reported as
     * InvalidArgumentCryptoException.
     */
    byte[] getRandomValues(int size) throws InvalidArgumentCryptoException;

    /**
     * aad is additional authenticated data; the overloads without it are for calls that have none.
     */
    byte[] encrypt(AlgorithmIdentifier algorithm, byte[] aad, ICryptoKey key, byte[] plainData) throws CryptoException;

    byte[] encrypt(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] plainData) throws CryptoException;

    byte[] decrypt(AlgorithmIdentifier algorithm, byte[] aad, ICryptoKey key, byte[] cipherData) throws CryptoException;

    byte[] decrypt(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] cipherData) throws CryptoException;

    byte[] sign(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] data) throws CryptoException;

    boolean verify(AlgorithmIdentifier algorithm, ICryptoKey key, byte[] signData, byte[] data) throws CryptoException;

    byte[] digest(AlgorithmIdentifier algorithm, byte[] data) throws CryptoException;

    /**
     * The overloads add a modulus length and caller-supplied random data; the result is a key
     * handle, not key bytes.
     */
    ICryptoKey generateKey(AlgorithmIdentifier algorithm, boolean extractable, KeyUsage keyUsage) throws CryptoException;

    ICryptoKey generateKey(AlgorithmIdentifier algorithm, boolean extractable, KeyUsage keyUsage, byte[] randomData) throws CryptoException;

    ICryptoKey generateKey(AlgorithmIdentifier algorithm, int modulusLength, boolean extractable, KeyUsage keyUsage) throws CryptoException;

    ICryptoKey generateKey(AlgorithmIdentifier algorithm, int modulusLength, boolean extractable, KeyUsage keyUsage, byte[] randomData) throws CryptoException;

    /**
     * The overloads identify the derived key by its algorithm, by its length, or by both; context
     * is an extra input to the derivation.
     */
    ICryptoKey deriveKey(AlgorithmIdentifier algorithm, ICryptoKey baseKey, AlgorithmIdentifier derivedKeyAlgoId, boolean extractable, KeyUsage keyUsage, byte[] context) throws CryptoException;

    ICryptoKey deriveKey(AlgorithmIdentifier algorithm, ICryptoKey baseKey, int keyLen, boolean extractable, KeyUsage keyUsage, byte[] context) throws CryptoException;

    ICryptoKey deriveKey(AlgorithmIdentifier algorithm, ICryptoKey baseKey, AlgorithmIdentifier derivedKeyAlgoId, int keyLen, boolean extractable, KeyUsage keyUsage, byte[] context) throws CryptoException;

    /**
     * The first two overloads pass a second key handle along with the encoded keyData, and the
     * second of them also passes aad; the third builds a key from a string with its own usage and
     * extractability.
     */
    ICryptoKey importKey(AlgorithmIdentifier algorithm, ICryptoKey key, KeyFormat format, byte[] keyData) throws CryptoException;

    ICryptoKey importKey(AlgorithmIdentifier algorithm, byte[] aad, ICryptoKey key, KeyFormat format, byte[] keyData) throws CryptoException;

    ICryptoKey importKey(AlgorithmIdentifier algorithm, KeyUsage keyUsage, boolean extractable, KeyFormat keyFormat, String keyString) throws CryptoException;

    /**
     * The overloads export a key either on its own or together with a second key handle and
     * optional caller aad.
     */
    byte[] exportKey(AlgorithmIdentifier algorithm, ICryptoKey key, KeyFormat format, ICryptoKey keyToExport) throws CryptoException;

    byte[] exportKey(KeyFormat format, ICryptoKey key) throws CryptoException;

    byte[] exportKey(AlgorithmIdentifier algorithm, byte[] callerAad, ICryptoKey keyToWrap, KeyFormat format, ICryptoKey keyToExport) throws CryptoException;

    /**
     * deleteKey releases one handle; deleteAllKeys declares no exception, so a caller cannot learn
     * that it failed.
     */
    void deleteKey(ICryptoKey key) throws CryptoException;

    void deleteAllKeys();

    /**
     * Keystore keys are addressed by alias and returned as a KeyPair;
     * retrieveKeystoreKeyAttestation later returns the attestation certificate chain for the same
     * alias.
     */
    KeyPair generateKeystoreKey(String keyAlias, byte[] challenge) throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException;

    KeyPair generateKeystoreKey(String keyAlias, byte[] challenge, AlgorithmIdentifier keyAlgorithm, Calendar endPeriodOfValidity, KeyUsage keyUsage) throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException;

    Certificate[] retrieveKeystoreKeyAttestation(String keyAlias) throws BlackAndWhiteKeyAttestationException, InvalidArgumentCryptoException;

    String getVersion();

}
