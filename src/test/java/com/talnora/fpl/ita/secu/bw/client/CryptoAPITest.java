/*
 * Exercises CryptoAPI through ICryptoAPI: digests and random bytes, AES encryption with associated
 * data, RSA signing checked with a PEM-exported public key, wrapped key export and import, KDF2
 * derivation, and keystore keys with attestation. Each test checks a successful round trip and
 * also the exact exception raised for a wrong key, a missing argument, a disallowed usage or an
 * unknown alias.
 */
package com.talnora.fpl.ita.secu.bw.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoAPI;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyFormat;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.BlackAndWhiteKeyAttestationException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InternalCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidKeyException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotAuthorizedAccessException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotExtractableKeyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.Certificate;

/**
 * The crypto services that BlackWhiteAPI.getCryptoInstance() hands out, over the native stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoAPITest {

    /**
     * JUnit builds a new test object for each test method, so each test starts with its own
     * CryptoAPI object.
     */
    private final ICryptoAPI crypto = new CryptoAPI();
    /**
     * These 16 UTF-8 bytes serve as plaintext, signed message and digest input throughout.
     */
    private final byte[] data = "transfer 100 EUR".getBytes(StandardCharsets.UTF_8);

    @Test
    public void digestAndRandomValues() throws Exception {
        // The result must equal the JDK's own SHA-256 of the same bytes, which is 32 bytes long.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), crypto.digest(AlgorithmIdentifier.SHA_256, data));
        assertEquals(24, crypto.getRandomValues(24).length);
        // A zero length is rejected as an argument error rather than returning an empty array, and
        // a null algorithm is rejected the same way by digest.
        assertThrows(InvalidArgumentCryptoException.class, () -> crypto.getRandomValues(0));
        assertThrows(InvalidArgumentCryptoException.class, () -> crypto.digest(null, data));
    }

    @Test
    public void generatedKeyEncryptsAndOnlyItDecrypts() throws Exception {
        // false makes the key non-extractable. ENCRYPTION usage lets encrypt and decrypt accept
        // the key, but makes sign refuse it further down.
        ICryptoKey key = crypto.generateKey(AlgorithmIdentifier.AES_256, false, KeyUsage.ENCRYPTION);
        // This associated data is passed at encryption and must be passed again, unchanged, to
        // decrypt.
        byte[] aad = {1, 2};
        byte[] cipher = crypto.encrypt(AlgorithmIdentifier.AES_256, aad, key, data);

        assertArrayEquals(data, crypto.decrypt(AlgorithmIdentifier.AES_256, aad, key, cipher));
        ICryptoKey other = crypto.generateKey(AlgorithmIdentifier.AES_256, false, KeyUsage.ENCRYPTION);
        // A different AES key fails decryption with InternalCryptoException, not with a
        // key-related exception.
        assertThrows(InternalCryptoException.class, () -> crypto.decrypt(AlgorithmIdentifier.AES_256, aad, other, cipher));
        // Leaving out the aad {1, 2} fails in the same way, so the associated data is bound to the
        // ciphertext.
        assertThrows(InternalCryptoException.class, () -> crypto.decrypt(AlgorithmIdentifier.AES_256, key, cipher));
        // A null key is an argument error, checked before any key lookup.
        assertThrows(InvalidArgumentCryptoException.class, () -> crypto.encrypt(AlgorithmIdentifier.AES_256, null, data));
        // An ENCRYPTION-usage key may not sign, which is reported as NotAuthorizedAccessException.
        assertThrows(NotAuthorizedAccessException.class, () -> crypto.sign(AlgorithmIdentifier.HMAC_SHA_256, key, data));

        // After deleteKey the handle still exists in Java but no longer refers to a usable key, so
        // encrypt throws InvalidKeyException.
        crypto.deleteKey(key);
        assertThrows(InvalidKeyException.class, () -> crypto.encrypt(AlgorithmIdentifier.AES_256, key, data));
    }

    @Test
    public void signatureVerifiesWithTheExportedPublicKeyOnly() throws Exception {
        // 2048 is the key size, matching the algorithm name. SIGNATURE usage is what lets sign
        // accept the pair.
        ICryptoKey pair = crypto.generateKey(AlgorithmIdentifier.RSA_SHA256_2048, 2048, false, KeyUsage.SIGNATURE);
        byte[] signature = crypto.sign(AlgorithmIdentifier.RSA_SHA256_2048, pair, data);
        // The PEM export is text, so it is turned into a String for the importKey overload that
        // takes one.
        String pem = new String(crypto.exportKey(KeyFormat.PEM_PUBLIC_KEY, pair), StandardCharsets.UTF_8);
        ICryptoKey publicKey = crypto.importKey(AlgorithmIdentifier.RSA_SHA256_2048, KeyUsage.SIGNATURE, false,
                KeyFormat.PEM_PUBLIC_KEY, pem);

        // The imported public key accepts the signature only over the original 16 bytes and
        // rejects it for any other data.
        assertTrue(crypto.verify(AlgorithmIdentifier.RSA_SHA256_2048, publicKey, signature, data));
        assertFalse(crypto.verify(AlgorithmIdentifier.RSA_SHA256_2048, publicKey, signature, "other".getBytes()));
    }

    @Test
    public void keyTravelsWrappedAndDerivedKeysAgree() throws Exception {
        // KEY_ENCRYPTION usage lets this AES key wrap another key in the TLV_CRYPTOKEY export
        // below.
        ICryptoKey wrapping = crypto.generateKey(AlgorithmIdentifier.AES_256, false, KeyUsage.KEY_ENCRYPTION);
        // true makes this HMAC key extractable. The non-extractable AES key built further down is
        // refused export with NotExtractableKeyException.
        ICryptoKey hmac = crypto.generateKey(AlgorithmIdentifier.HMAC_SHA_256, true, KeyUsage.SIGNATURE);
        byte[] exported = crypto.exportKey(AlgorithmIdentifier.AES_256, wrapping, KeyFormat.TLV_CRYPTOKEY, hmac);
        ICryptoKey imported = crypto.importKey(AlgorithmIdentifier.AES_256, wrapping, KeyFormat.TLV_CRYPTOKEY, exported);
        // Equal HMAC outputs from both keys show that the imported key holds the same secret as
        // the one that was exported.
        assertArrayEquals(crypto.sign(AlgorithmIdentifier.HMAC_SHA_256, hmac, data),
                crypto.sign(AlgorithmIdentifier.HMAC_SHA_256, imported, data));
        ICryptoKey locked = crypto.generateKey(AlgorithmIdentifier.AES_256, false, KeyUsage.ENCRYPTION);
        assertThrows(NotExtractableKeyException.class,
                () -> crypto.exportKey(AlgorithmIdentifier.AES_256, wrapping, KeyFormat.TLV_CRYPTOKEY, locked));

        // KDF2 over the same base key and the same context byte {7} is deterministic, so two
        // separate derivations give keys that decrypt each other's output.
        ICryptoKey base = crypto.generateKey(AlgorithmIdentifier.AES_256, false, KeyUsage.KEY_DERIVATION);
        byte[] context = {7};
        ICryptoKey first = crypto.deriveKey(AlgorithmIdentifier.KDF2_SHA_256, base, AlgorithmIdentifier.AES_256, false,
                KeyUsage.ENCRYPTION, context);
        ICryptoKey second = crypto.deriveKey(AlgorithmIdentifier.KDF2_SHA_256, base, AlgorithmIdentifier.AES_256, false,
                KeyUsage.ENCRYPTION, context);
        assertArrayEquals(data, crypto.decrypt(AlgorithmIdentifier.AES_256, second,
                crypto.encrypt(AlgorithmIdentifier.AES_256, first, data)));
    }

    @Test
    public void keystoreKeyPairAndItsAttestationChain() throws Exception {
        // The bytes {9, 9} are passed along with key generation, and the attestation chain is then
        // fetched under the same alias.
        KeyPair pair = crypto.generateKeystoreKey("bw-test-key", new byte[] {9, 9});
        Certificate[] chain = crypto.retrieveKeystoreKeyAttestation("bw-test-key");

        // The first certificate of the chain must carry the public key of the generated pair.
        assertEquals(pair.getPublic(), chain[0].getPublicKey());
        assertThrows(InvalidArgumentCryptoException.class, () -> crypto.generateKeystoreKey("", new byte[1]));
        // An alias with no key raises BlackAndWhiteKeyAttestationException instead of returning an
        // empty or null chain.
        assertThrows(BlackAndWhiteKeyAttestationException.class, () -> crypto.retrieveKeystoreKeyAttestation("unknown-alias"));
    }
}
