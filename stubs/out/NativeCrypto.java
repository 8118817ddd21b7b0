package out;

import com.talnora.fpl.ita.secu.bw.client.BWLogger;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyFormat;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.CryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InternalCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidArgumentCryptoException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.InvalidKeyException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotAuthorizedAccessException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotExtractableKeyException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotSupportedAlgorithmException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.NotSupportedFormatException;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.KDF2BytesGenerator;
import org.spongycastle.crypto.params.KDFParameters;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the native crypto library behind CryptoAPI (absent from the project): the key
 * storage (keys known by handle, with their algorithm, usages and extractable flag), random bytes,
 * digests, AES / RSA encryption, HMAC / RSA signatures, KDF2 derivation, key import and export, and
 * the keystore key pairs, all done with JCE and spongycastle. The trailing arguments that the
 * calls pass without meaning are taken and not used.
 */
public class NativeCrypto {

    static {
        xts.AndroidKeyStoreStandIn.install();
    }

    private static final BWLogger logger = BWLogger.getLogger("NativeCrypto");
    private static final String KEYSTORE = "AndroidKeyStore";
    private static final SecureRandom random = new SecureRandom();
    private static final Map<Long, StoredKey> keys = new HashMap<>();
    private static long nextHandle = 1;

    /** A key of the storage. */
    private static final class StoredKey {
        byte algo;
        long usage;
        boolean extractable;
        SecretKey secret;
        PublicKey publicKey;
        PrivateKey privateKey;
    }

    protected static void registerCryptoExceptions(Class<?>... exceptionClasses) {
        // the stand-in throws these classes itself
    }

    protected static byte[] generateRandomBytes(int size, byte[] seed, boolean b1, boolean b2, int i1, long l1, long l2, long l3)
            throws InvalidArgumentCryptoException {
        if (size <= 0) {
            throw new InvalidArgumentCryptoException(logger, "random size must be positive: " + size);
        }
        byte[] out = new byte[size];
        random.nextBytes(out);
        return out;
    }

    protected static byte[] digestData(byte algo, byte[] data, int i1, int i2, byte[] b1, byte[] b2, long l1, byte[] b3, long l2, boolean f)
            throws CryptoException {
        String name = algo == AlgorithmIdentifier.SHA_256.getId() ? "SHA-256"
                : algo == AlgorithmIdentifier.SHA_1.getId() ? "SHA-1" : null;
        if (name == null) {
            throw new NotSupportedAlgorithmException(logger, "no digest for algorithm " + algo);
        }
        try {
            return MessageDigest.getInstance(name).digest(data == null ? new byte[0] : data);
        } catch (NoSuchAlgorithmException e) {
            throw new InternalCryptoException(logger, e.toString());
        }
    }

    protected static byte[] encryptData(byte algo, byte[] aad, long handle, byte[] data, byte[] b1, byte[] b2,
            boolean f1, boolean f2, int i1, int i2, int i3, int i4) throws CryptoException {
        return cipher(true, algo, aad, use(handle, KeyUsage.ENCRYPTION), data);
    }

    protected static byte[] decryptData(byte algo, byte[] aad, long handle, byte[] data, long l1) throws CryptoException {
        return cipher(false, algo, aad, use(handle, KeyUsage.ENCRYPTION), data);
    }

    protected static byte[] signData(byte algo, long handle, byte[] data, byte[] b1, boolean f1, byte[] b2, int i1,
            long l1, byte[] b3, boolean f2) throws CryptoException {
        StoredKey key = use(handle, KeyUsage.SIGNATURE);
        try {
            if (algo == AlgorithmIdentifier.HMAC_SHA_256.getId() && key.secret != null) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key.secret.getEncoded(), "HmacSHA256"));
                return mac.doFinal(data);
            }
            if (algo == AlgorithmIdentifier.RSA_SHA256_2048.getId() && key.privateKey != null) {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initSign(key.privateKey);
                s.update(data);
                return s.sign();
            }
        } catch (GeneralSecurityException e) {
            throw new InternalCryptoException(logger, e.toString());
        }
        throw new NotSupportedAlgorithmException(logger, "no signature for algorithm " + algo + " with this key");
    }

    protected static boolean verifyData(byte algo, long handle, byte[] signature, byte[] data, long l1) throws CryptoException {
        StoredKey key = use(handle, KeyUsage.SIGNATURE);
        try {
            if (algo == AlgorithmIdentifier.HMAC_SHA_256.getId() && key.secret != null) {
                return MessageDigest.isEqual(signData(algo, handle, data, null, true, null, 1, 1L, null, true), signature);
            }
            if (algo == AlgorithmIdentifier.RSA_SHA256_2048.getId() && key.publicKey != null) {
                Signature s = Signature.getInstance("SHA256withRSA");
                s.initVerify(key.publicKey);
                s.update(data);
                return s.verify(signature);
            }
        } catch (GeneralSecurityException e) {
            throw new InternalCryptoException(logger, e.toString());
        }
        throw new NotSupportedAlgorithmException(logger, "no verification for algorithm " + algo + " with this key");
    }

    protected static long generateKeyByAlgorithm(byte algo, long usage, boolean extractable, byte[] b1, boolean f1, boolean f2)
            throws CryptoException {
        return generate(algo, 0, usage, extractable, null);
    }

    protected static long generateKeyByAlgorithmWithData(byte algo, long usage, boolean extractable, byte[] randomData,
            boolean f1, int i1, int i2, int i3, boolean f2) throws CryptoException {
        return generate(algo, 0, usage, extractable, randomData);
    }

    protected static long generateKeyBySize(byte algo, int size, long usage, boolean extractable, long l1, byte[] b1,
            byte[] b2, long l2, long l3, byte[] b3, boolean f) throws CryptoException {
        return generate(algo, size, usage, extractable, null);
    }

    protected static long generateKeyBySizeWithData(byte algo, int size, long usage, boolean extractable, byte[] randomData,
            byte[] b1, long l1, boolean f) throws CryptoException {
        return generate(algo, size, usage, extractable, randomData);
    }

    protected static long deriveKeyFromKey(byte algo, long baseHandle, byte derivedAlgo, boolean extractable, long usage,
            byte[] context, byte[] b1, boolean f, int i1) throws CryptoException {
        return derive(algo, baseHandle, derivedAlgo, 32, extractable, usage, context);
    }

    protected static long deriveKeyFromKeyWithIndex(byte algo, long baseHandle, byte derivedAlgo, int keyLen,
            boolean extractable, long usage, byte[] context, int i1, byte[] b1, byte[] b2, byte[] b3) throws CryptoException {
        return derive(algo, baseHandle, derivedAlgo, keyLen, extractable, usage, context);
    }

    protected static long importKeyBytes(byte algo, byte[] aad, long wrappingHandle, byte format, byte[] keyData,
            boolean f1, boolean f2) throws CryptoException {
        StoredKey wrapping = use(wrappingHandle, KeyUsage.KEY_ENCRYPTION);
        if (format != KeyFormat.TLV_CRYPTOKEY.getId()) {
            throw new NotSupportedFormatException(logger, "wrapped keys are imported from TLV only, not " + format);
        }
        return store(decode(cipher(false, algo, aad, wrapping, keyData)));
    }

    protected static long importKeyFormatted(byte algo, long usage, boolean extractable, byte format, byte[] keyBytes,
            boolean f1, int i1, byte[] b1, long l1, int i2, int i3, int i4, int i5, boolean f2, boolean f3)
            throws CryptoException {
        if (format != KeyFormat.PEM_PUBLIC_KEY.getId()) {
            throw new NotSupportedFormatException(logger, "keys are imported from PEM only, not " + format);
        }
        String pem = new String(keyBytes, StandardCharsets.UTF_8).replace("\0", "")
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.getDecoder().decode(pem));
            StoredKey key = new StoredKey();
            key.algo = algo;
            key.usage = usage;
            key.extractable = extractable;
            key.publicKey = keyFactory(spec).generatePublic(spec);
            return store(key);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            throw new InvalidArgumentCryptoException(logger, "the PEM public key can not be read: " + e);
        }
    }

    protected static byte[] exportKeyFormat(byte format, long handle, boolean f1, byte[] b1, long l1, byte[] b2,
            byte[] b3, boolean f2) throws CryptoException {
        StoredKey key = get(handle);
        if (format == KeyFormat.PEM_PUBLIC_KEY.getId() && key.publicKey != null) {
            String b64 = Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(key.publicKey.getEncoded());
            return ("-----BEGIN PUBLIC KEY-----\n" + b64 + "\n-----END PUBLIC KEY-----\n").getBytes(StandardCharsets.UTF_8);
        }
        if (format != KeyFormat.TLV_CRYPTOKEY.getId()) {
            throw new NotSupportedFormatException(logger, "this key can not be exported in format " + format);
        }
        return encode(handle);
    }

    protected static byte[] exportWrappedKey(byte algo, byte[] aad, long wrappingHandle, byte format, long handle,
            boolean f1, long l1, boolean f2, long l2, boolean f3) throws CryptoException {
        StoredKey wrapping = use(wrappingHandle, KeyUsage.KEY_ENCRYPTION);
        if (format != KeyFormat.TLV_CRYPTOKEY.getId()) {
            throw new NotSupportedFormatException(logger, "wrapped keys are exported in TLV only, not " + format);
        }
        return cipher(true, algo, aad, wrapping, encode(handle));
    }

    protected static void deleteKeyByHandle(long handle, boolean f1, byte[] b1, int i1, boolean f2, byte[] b2, int i2)
            throws CryptoException {
        if (keys.remove(handle) == null) {
            throw new InvalidKeyException(logger, "no key for handle " + handle);
        }
    }

    protected static void deleteAllKeys(byte[] b1, long l1, long l2, long l3, int i1, int i2, byte[] b2) {
        keys.clear();
    }

    protected static KeyPair generateKeystoreKeyPair(String alias, byte[] challenge, byte algo, Date start, Date end,
            long usage, byte[] b1, boolean f, int i1)
            throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
            InvalidArgumentCryptoException {
        String curve = algo == AlgorithmIdentifier.KEYSTORE_ECDSA_P256.getId() ? "secp256r1"
                : algo == AlgorithmIdentifier.KEYSTORE_ECDSA_P384.getId() ? "secp384r1"
                : algo == AlgorithmIdentifier.KEYSTORE_ECDSA_P521.getId() ? "secp521r1" : null;
        int rsaSize = algo == AlgorithmIdentifier.KEYSTORE_RSA_1024.getId() ? 1024
                : algo == AlgorithmIdentifier.KEYSTORE_RSA_2048.getId() ? 2048
                : algo == AlgorithmIdentifier.KEYSTORE_RSA_3072.getId() ? 3072
                : algo == AlgorithmIdentifier.KEYSTORE_RSA_4096.getId() ? 4096 : 0;
        if (curve == null && rsaSize == 0) {
            throw new InvalidArgumentCryptoException(logger, "not a keystore algorithm: " + algo);
        }
        int purposes = (usage & KeyUsage.SIGNATURE.getId()) != 0
                ? KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY
                : KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT;
        KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(alias, purposes)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setAttestationChallenge(challenge)
                .setKeyValidityStart(start)
                .setKeyValidityEnd(end);
        KeyPairGenerator generator;
        if (curve != null) {
            generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE);
            spec.setAlgorithmParameterSpec(new ECGenParameterSpec(curve));
        } else {
            generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEYSTORE);
            spec.setKeySize(rsaSize).setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP);
        }
        generator.initialize(spec.build());
        return generator.generateKeyPair();
    }

    protected static Certificate[] getKeystoreCertificateChain(String alias, byte[] b1)
            throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(KEYSTORE);
        keyStore.load(null);
        return keyStore.getCertificateChain(alias);
    }

    /**
     * Serialized form of a stored key (TLV: algorithm, usages, extractable, then each part by
     * length), used by the export, the safe and the secure channels.
     */
    public static byte[] encode(long handle) throws CryptoException {
        StoredKey key = get(handle);
        if (!key.extractable) {
            throw new NotExtractableKeyException(logger, "the key " + handle + " is not extractable");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeByte(key.algo);
            out.writeLong(key.usage);
            out.writeBoolean(key.extractable);
            for (Key part : new Key[] {key.secret, key.publicKey, key.privateKey}) {
                byte[] encoded = part == null ? new byte[0] : part.getEncoded();
                out.writeInt(encoded.length);
                out.write(encoded);
            }
        } catch (IOException e) {
            throw new InternalCryptoException(logger, e.toString());
        }
        return bytes.toByteArray();
    }

    /**
     * Stores a key read from its serialized form and returns its handle.
     */
    public static long decodeAndStore(byte[] encoded) throws CryptoException {
        return store(decode(encoded));
    }

    /**
     * Stores a secret key (for the safe's old keysets) and returns its handle.
     */
    public static long storeSecret(byte algo, long usage, boolean extractable, byte[] material) {
        StoredKey key = new StoredKey();
        key.algo = algo;
        key.usage = usage;
        key.extractable = extractable;
        key.secret = new SecretKeySpec(material, secretAlgorithm(algo));
        return store(key);
    }

    /**
     * The material of a stored secret key, for the native safe (not bound by the extractable flag).
     */
    public static byte[] secretOf(long handle) throws CryptoException {
        StoredKey key = get(handle);
        if (key.secret == null) {
            throw new InvalidKeyException(logger, "the key " + handle + " is not a secret key");
        }
        return key.secret.getEncoded();
    }

    private static StoredKey decode(byte[] encoded) throws CryptoException {
        StoredKey key = new StoredKey();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(encoded))) {
            key.algo = in.readByte();
            key.usage = in.readLong();
            key.extractable = in.readBoolean();
            byte[][] parts = new byte[3][];
            for (int i = 0; i < 3; i++) {
                parts[i] = new byte[in.readInt()];
                in.readFully(parts[i]);
            }
            if (parts[0].length > 0) {
                key.secret = new SecretKeySpec(parts[0], secretAlgorithm(key.algo));
            }
            if (parts[1].length > 0) {
                X509EncodedKeySpec spec = new X509EncodedKeySpec(parts[1]);
                key.publicKey = keyFactory(spec).generatePublic(spec);
            }
            if (parts[2].length > 0) {
                key.privateKey = KeyFactory.getInstance(key.publicKey.getAlgorithm())
                        .generatePrivate(new PKCS8EncodedKeySpec(parts[2]));
            }
        } catch (IOException | RuntimeException | GeneralSecurityException e) {
            throw new InvalidArgumentCryptoException(logger, "the key data can not be read: " + e);
        }
        return key;
    }

    private static KeyFactory keyFactory(X509EncodedKeySpec spec) throws NoSuchAlgorithmException {
        for (String name : new String[] {"RSA", "EC"}) {
            try {
                KeyFactory factory = KeyFactory.getInstance(name);
                factory.generatePublic(spec);
                return factory;
            } catch (GeneralSecurityException e) {
                // try the next algorithm
            }
        }
        throw new NoSuchAlgorithmException("unknown public key algorithm");
    }

    private static long store(StoredKey key) {
        long handle = nextHandle++;
        keys.put(handle, key);
        return handle;
    }

    private static StoredKey get(long handle) throws CryptoException {
        StoredKey key = keys.get(handle);
        if (key == null) {
            throw new InvalidKeyException(logger, "no key for handle " + handle);
        }
        return key;
    }

    private static StoredKey use(long handle, KeyUsage usage) throws CryptoException {
        StoredKey key = get(handle);
        if ((key.usage & usage.getId()) == 0) {
            throw new NotAuthorizedAccessException(logger, "the key " + handle + " is not allowed for " + usage);
        }
        return key;
    }

    private static String secretAlgorithm(byte algo) {
        return algo == AlgorithmIdentifier.HMAC_SHA_256.getId() ? "HmacSHA256" : "AES";
    }

    private static boolean isRsa(byte algo) {
        return algo == AlgorithmIdentifier.RSA_2048.getId() || algo == AlgorithmIdentifier.RSA_4096.getId()
                || algo == AlgorithmIdentifier.RSA_SHA256_2048.getId()
                || algo == AlgorithmIdentifier.RSA_OAEP_SHA_256_2048.getId()
                || algo == AlgorithmIdentifier.RSA_OAEP_SHA_256_4096.getId();
    }

    private static long generate(byte algo, int size, long usage, boolean extractable, byte[] randomData)
            throws CryptoException {
        SecureRandom source = new SecureRandom();
        if (randomData != null) {
            source.setSeed(randomData);
        }
        StoredKey key = new StoredKey();
        key.algo = algo;
        key.usage = usage;
        key.extractable = extractable;
        try {
            if (isRsa(algo)) {
                int bits = size > 0 ? size : (algo == AlgorithmIdentifier.RSA_4096.getId()
                        || algo == AlgorithmIdentifier.RSA_OAEP_SHA_256_4096.getId() ? 4096 : 2048);
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(bits, source);
                KeyPair pair = generator.generateKeyPair();
                key.publicKey = pair.getPublic();
                key.privateKey = pair.getPrivate();
            } else if (algo == AlgorithmIdentifier.ALGO_NULL.getId() || algo == AlgorithmIdentifier.SHA_256.getId()
                    || algo == AlgorithmIdentifier.SHA_1.getId()) {
                throw new NotSupportedAlgorithmException(logger, "no key for algorithm " + algo);
            } else {
                int bits = size > 0 ? size : 256;
                if (bits % 8 != 0) {
                    throw new InvalidArgumentCryptoException(logger, "key size " + bits + " is not a number of bytes");
                }
                byte[] material = new byte[bits / 8];
                source.nextBytes(material);
                key.secret = new SecretKeySpec(material, secretAlgorithm(algo));
            }
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new InvalidArgumentCryptoException(logger, "the key can not be generated: " + e);
        }
        return store(key);
    }

    private static long derive(byte algo, long baseHandle, byte derivedAlgo, int keyLen, boolean extractable,
            long usage, byte[] context) throws CryptoException {
        StoredKey base = use(baseHandle, KeyUsage.KEY_DERIVATION);
        if (algo != AlgorithmIdentifier.KDF2_SHA_256.getId() || base.secret == null) {
            throw new NotSupportedAlgorithmException(logger, "no derivation for algorithm " + algo + " with this key");
        }
        if (keyLen <= 0) {
            throw new InvalidArgumentCryptoException(logger, "derived key length must be positive: " + keyLen);
        }
        KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA256Digest());
        kdf.init(new KDFParameters(base.secret.getEncoded(), context == null ? new byte[0] : context));
        byte[] material = new byte[keyLen];
        kdf.generateBytes(material, 0, keyLen);
        StoredKey key = new StoredKey();
        key.algo = derivedAlgo;
        key.usage = usage;
        key.extractable = extractable;
        key.secret = new SecretKeySpec(material, secretAlgorithm(derivedAlgo));
        return store(key);
    }

    private static byte[] cipher(boolean encrypt, byte algo, byte[] aad, StoredKey key, byte[] data)
            throws CryptoException {
        if (data == null) {
            throw new InvalidArgumentCryptoException(logger, "no data");
        }
        int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        try {
            if (algo == AlgorithmIdentifier.AES_256.getId() && key.secret != null) {
                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                byte[] iv = encrypt ? new byte[12] : Arrays.copyOf(data, 12);
                if (encrypt) {
                    random.nextBytes(iv);
                }
                c.init(mode, new SecretKeySpec(key.secret.getEncoded(), "AES"), new GCMParameterSpec(128, iv));
                if (aad != null) {
                    c.updateAAD(aad);
                }
                return encrypt ? concat(iv, c.doFinal(data)) : c.doFinal(data, 12, data.length - 12);
            }
            if ((algo == AlgorithmIdentifier.AES_CBC_NOPADDING_256.getId()
                    || algo == AlgorithmIdentifier.AES_CBC_PKCS5PADDING_256.getId()
                    || algo == AlgorithmIdentifier.AES_CBC_PKCS7PADDING_256.getId()) && key.secret != null) {
                Cipher c = Cipher.getInstance(algo == AlgorithmIdentifier.AES_CBC_NOPADDING_256.getId()
                        ? "AES/CBC/NoPadding" : "AES/CBC/PKCS5Padding");
                byte[] iv = encrypt ? new byte[16] : Arrays.copyOf(data, 16);
                if (encrypt) {
                    random.nextBytes(iv);
                }
                c.init(mode, new SecretKeySpec(key.secret.getEncoded(), "AES"), new IvParameterSpec(iv));
                return encrypt ? concat(iv, c.doFinal(data)) : c.doFinal(data, 16, data.length - 16);
            }
            if ((algo == AlgorithmIdentifier.RSA_OAEP_SHA_256_2048.getId()
                    || algo == AlgorithmIdentifier.RSA_OAEP_SHA_256_4096.getId())
                    && (encrypt ? key.publicKey : key.privateKey) != null) {
                Cipher c = Cipher.getInstance("RSA/ECB/OAEPPadding");
                c.init(mode, encrypt ? key.publicKey : key.privateKey, new OAEPParameterSpec("SHA-256", "MGF1",
                        MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
                return c.doFinal(data);
            }
        } catch (GeneralSecurityException | IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            throw new InternalCryptoException(logger, (encrypt ? "encryption" : "decryption") + " failed: " + e);
        }
        throw new NotSupportedAlgorithmException(logger, "no cipher for algorithm " + algo + " with this key");
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
