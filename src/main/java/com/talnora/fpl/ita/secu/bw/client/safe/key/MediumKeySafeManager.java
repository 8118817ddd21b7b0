/*
 * Manages one RSA signing key pair in the Android Keystore, stored under an alias made from a
 * fixed prefix and an optional suffix. generateKeyPair creates the pair, using KeyGenParameterSpec
 * on API 23 and above and KeyPairGeneratorSpec below that. load must then run to read the
 * certificate's public key and end date into the fields that getPublicKey, checkKey and
 * getKeypairValidity return or compare. An IllegalStateException from the keystore is reported as
 * BlockedSafeException, and other keystore failures are wrapped in InternalInitSafeException.
 * removeKeyPair and the static removeAllKeyPairs delete entries and swallow the errors they catch.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.key;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.BlockedSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalInitSafeException;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.security.auth.x500.X500Principal;

/**
 * Class that holds the cryptographic material in the keystore
 */
public class MediumKeySafeManager implements IKeySafeManager {
    private static final String KS_KEY_ALGO = KeyProperties.KEY_ALGORITHM_RSA;
    /**
     * Every alias this class builds starts with this prefix, which is what lets removeAllKeyPairs
     * find them all.
     */
    private static final String BW_KEYSET_PREFIX = "__wl_bw_s_1";
    private static final String DEFAULT_BW_KS_KEY_ALIAS = BW_KEYSET_PREFIX;
    /**
     * Used both to open the KeyStore and as the KeyPairGenerator provider, so generated keys land
     * in the same store that is later read.
     */
    private static final String PROVIDER_KEYSTORE = "AndroidKeyStore";

    private Context context;
    /**
     * Encoded public key set by load and cleared by unload; it is null until a load succeeds.
     */
    private byte[] publicKey;
    private String ks_key_alias;
    /**
     * Certificate end date set by load; null before the first load and left untouched by unload.
     */
    private Date dateEnd;

    // subject of the self-signed certificate on older API levels
    private static final String X500_SUBJECT = "CN=Sample Name, O=Android Authority";


    public MediumKeySafeManager(Context context) {
        this.context = context;
        this.ks_key_alias = DEFAULT_BW_KS_KEY_ALIAS;
    }

    public MediumKeySafeManager(Context context, String aliasExt) {
        this.context = context;
        if (aliasExt == null || aliasExt.isEmpty()) {
            this.ks_key_alias = DEFAULT_BW_KS_KEY_ALIAS;
        } else {
            // For example, aliasExt "user1" gives the prefix followed by ".user1"; null or empty
            // falls back to the bare prefix, as the one-argument constructor does.
            this.ks_key_alias = DEFAULT_BW_KS_KEY_ALIAS + "." + aliasExt;
        }
    }

    @Override
    public String getAlias() {
        return this.ks_key_alias;
    }

    @Override
    public byte[] getPublicKey() {
        return this.publicKey;
    }

    @Override
    public boolean containsKey() throws BlockedSafeException, InternalInitSafeException {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER_KEYSTORE);
            // Loading with null parameters initialises the Android Keystore, and this must happen
            // before containsAlias can be queried.
            keyStore.load(null);

            return keyStore.containsAlias(this.ks_key_alias);
        } catch (IllegalStateException e) {
            // The keystore state error is mapped to a blocked safe rather than to an internal
            // failure.
            throw new BlockedSafeException();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "IS_KEY_EXIST"), e);
        } catch (KeyStoreException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "IS_KEY_EXIST"), e);
        } catch (CertificateException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "IS_KEY_EXIST"), e);
        } catch (IOException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "IS_KEY_EXIST"), e);
        }
    }

    @Override
    public void generateKeyPair() throws BlockedSafeException, InternalInitSafeException {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KS_KEY_ALGO, PROVIDER_KEYSTORE);

            // Validity runs from one day before now to two years after that; called at time T, the
            // end is T minus one day plus two years.
            Calendar cStart = Calendar.getInstance();
            cStart.add(Calendar.DATE, -1);
            Calendar cEnd = Calendar.getInstance();
            cEnd.add(Calendar.DATE, -1);
            cEnd.add(Calendar.YEAR, 2);

            // API 23 and above use the keystore-specific spec; older levels use the builder that
            // needs a Context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The key is limited to signing and verifying with SHA-256 or SHA-512 and PKCS#1
                // padding, and one end date bounds both key use and the certificate.
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(
                        this.ks_key_alias,
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setKeyValidityEnd(cEnd.getTime())
                        .setCertificateNotAfter(cEnd.getTime())
                        .build();

                keyGen.initialize(keySpec);
            } else {
                // The older spec requires an explicit subject, serial number and start date;
                // cStart is only used on this branch.
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(this.context)
                        .setAlias(this.ks_key_alias)
                        .setSubject(new X500Principal(X500_SUBJECT))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(cStart.getTime())
                        .setEndDate(cEnd.getTime())
                        .build();
                keyGen.initialize(spec);
            }

            // The provider stores the pair under the alias and the returned object is discarded,
            // so load must run afterwards to populate publicKey and dateEnd.
            keyGen.generateKeyPair();
        } catch (IllegalStateException e) {
            throw new BlockedSafeException();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        } catch (NoSuchProviderException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        }
    }

    /**
     * Method for testing the keypair expiration
     *
     * @param cEnd expiration date of the generated keypair
     * @throws BlockedSafeException if the keystore is locked
     * @throws InternalInitSafeException if the keypair could not be generated
     */
    public void generateTestKeyPair(Calendar cEnd) throws BlockedSafeException, InternalInitSafeException {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(KS_KEY_ALGO, PROVIDER_KEYSTORE);

            // Same steps as generateKeyPair, except the end date comes from the caller and only
            // the start date is computed here.
            Calendar cStart = Calendar.getInstance();
            cStart.add(Calendar.DATE, -1);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(
                        this.ks_key_alias,
                        KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                        .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                        .setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                        .setKeyValidityEnd(cEnd.getTime())
                        .setCertificateNotAfter(cEnd.getTime())
                        .build();

                keyGen.initialize(keySpec);
            } else {
                KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(this.context)
                        .setAlias(this.ks_key_alias)
                        .setSubject(new X500Principal(X500_SUBJECT))
                        .setSerialNumber(BigInteger.ONE)
                        .setStartDate(cStart.getTime())
                        .setEndDate(cEnd.getTime())
                        .build();
                keyGen.initialize(spec);
            }

            keyGen.generateKeyPair();
        } catch (IllegalStateException e) {
            throw new BlockedSafeException();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        } catch (NoSuchProviderException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "GENERATE_KEYPAIR"), e);
        }
    }

    @Override
    public void removeKeyPair() {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER_KEYSTORE);
            keyStore.load(null);

            // When the alias is absent nothing happens; the caught errors are swallowed, so the
            // caller cannot tell whether the entry was deleted, and publicKey is not cleared.
            if (keyStore.containsAlias(this.ks_key_alias)) {
                keyStore.deleteEntry(this.ks_key_alias);
            }
        } catch (IllegalStateException | KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {

        }
    }



    /**
     * Static, so it works without an instance and removes the default alias and every suffixed
     * alias at once.
     */
    public static void removeAllKeyPairs() {
        KeyStore keyStore = null;
        Enumeration<String> enumeration = null;

        try {
            keyStore = KeyStore.getInstance(PROVIDER_KEYSTORE);
            keyStore.load(null);
            enumeration = keyStore.aliases();
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {

        }
        // If getting or loading the keystore failed, enumeration stays null and nothing is
        // deleted.
        if (keyStore != null && enumeration != null) {
            while (enumeration.hasMoreElements()) {
                String alias = enumeration.nextElement();
                if (alias.startsWith(BW_KEYSET_PREFIX)) {
                    try {
                        // A failed delete is ignored and the loop moves on to the next alias.
                        if (keyStore.containsAlias(alias)) {
                            keyStore.deleteEntry(alias);
                        }
                    } catch (KeyStoreException e) {
                    }
                }
            }
        }
    }

    /**
     * Get the active keypair expiration date
     *
     * @return the expiration date of the loaded certificate
     */
    @Override
    public Date getKeypairValidity() {
        // Null until load has succeeded for this instance.
        return dateEnd;
    }

    @Override
    public void load() throws BlockedSafeException, InternalInitSafeException {
        try {
            KeyStore keyStore = KeyStore.getInstance(PROVIDER_KEYSTORE);
            keyStore.load(null);


            // A missing alias is not an empty result here; it is reported as an internal error.
            if (keyStore.containsAlias(this.ks_key_alias)) {
                // load public key
                X509Certificate cert = (X509Certificate) keyStore.getCertificate(this.ks_key_alias);

                // On API 23 and above this is the end date passed to setCertificateNotAfter at
                // generation.
                this.dateEnd = cert.getNotAfter();

                // The cast relies on the entry holding an RSA key, as generateKeyPair creates;
                // getEncoded yields the X.509 SubjectPublicKeyInfo encoding.
                RSAPublicKey rsaPK = (RSAPublicKey) cert.getPublicKey();
                this.publicKey = rsaPK.getEncoded();
            } else {
                throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: %s", "LOAD", "Alias not found."));
            }
        } catch (IllegalStateException e) {
            throw new BlockedSafeException();
        } catch (NoSuchAlgorithmException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "LOAD"), e);
        } catch (KeyStoreException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "LOAD"), e);
        } catch (CertificateException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "LOAD"), e);
        } catch (IOException e) {
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "LOAD"), e);
        } catch (NullPointerException e) {
            // Covers a null certificate returned for the alias, which fails at getNotAfter and is
            // reported the same way as the other load errors.
            throw new InternalInitSafeException(String.format("Failed when performing operation [%s] from the keystore: ", "LOAD"), e);
        }
    }

    @Override
    public void unload() {
        // Only the public key is cleared, and dateEnd keeps the last loaded value.
        this.publicKey = null;
    }

    @Override
    public boolean checkKey(byte[] publicKey) {
        // Arrays.equals treats two nulls as equal, so before load or after unload checkKey(null)
        // returns true; otherwise every byte must match.
        return Arrays.equals(this.publicKey, publicKey);
    }
}
