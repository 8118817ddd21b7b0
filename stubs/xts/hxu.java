package xts;

import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.CryptoException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.FailedIntegritySafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalCryptoSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalEncodingSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalErrorSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InternalInitSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.InvalidArgumentSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.WrongKeysetSafeException;
import com.talnora.fpl.ita.secu.bw.client.safe.panic.IPanicManager;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import out.NativeCrypto;

/**
 * Stand-in for the native safe library behind SafeAPI (absent from the project). Each keystore key
 * pair of a safe (by its alias) gets a keyset: an AES-256 key kept by this library and an id. Data
 * and keys of the crypto storage are wrapped with AES-256-GCM under the current keyset, with a
 * header (magic, kind, keyset id) bound to the cipher text. Data of another keyset is refused
 * (WrongKeysetSafeException) and can be migrated with the old safe keys; a panic wipes the keyset
 * and calls back the safe's panic manager. The trailing arguments that the calls pass without
 * meaning are taken and not used.
 */
public abstract class hxu {

    private static final byte MAGIC0 = 'B';
    private static final byte MAGIC1 = 'W';
    private static final byte KIND_DATA = 1;
    private static final byte KIND_KEY = 2;
    private static final int HEADER = 11;
    private static final SecureRandom random = new SecureRandom();
    /** keysets by fingerprint of the keystore public key */
    private static final Map<String, Keyset> keysets = new HashMap<>();
    /** keyset in use for each alias, and the ones it replaced */
    private static final Map<String, Keyset> current = new HashMap<>();
    private static final Map<String, List<Keyset>> previous = new HashMap<>();
    /** keyset of each old safe key handed out */
    private static final Map<Long, Keyset> oldKeys = new HashMap<>();
    private static final Map<Long, Safe> safes = new HashMap<>();
    private static long nextAddress = 1;

    static {
        AndroidKeyStoreStandIn.install();
    }

    private static final class Keyset {
        final long id = random.nextLong();
        final byte[] key = new byte[32];
        String fingerprint;

        Keyset() {
            random.nextBytes(key);
        }
    }

    private static final class Safe {
        String alias;
        Keyset keyset;
        IPanicManager panicManager;
        Method panicMethod;
    }

    /** Address of the safe in this library, -1 when none is loaded. */
    public abstract long getIndex();

    protected static void srg(Class<?> c1, Class<?> c2, Class<?> c3, Class<?> c4, Class<?> c5, Class<?> c6, Class<?> c7,
            Class<?> c8, int i1, int i2, int i3, byte[] b1, boolean f1, byte[] b2, int i4) {
        // the stand-in throws these classes itself
    }

    /** Registers a safe on the keystore key pair of the alias and returns its address. */
    protected static long rxd(String alias, IPanicManager panicManager, int safeType, Method panicMethod, int i1, int i2,
            int i3, byte[] b1, int i4, int i5) throws InternalInitSafeException {
        String fingerprint;
        try {
            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStoreStandIn.NAME);
            keyStore.load(null);
            Certificate certificate = keyStore.getCertificate(alias);
            if (certificate == null) {
                throw new InternalInitSafeException("no keystore key pair for " + alias);
            }
            fingerprint = hex(MessageDigest.getInstance("SHA-256").digest(certificate.getPublicKey().getEncoded()));
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new InternalInitSafeException("the keystore key pair of the safe can not be read", e);
        }
        Keyset keyset = keysets.get(fingerprint);
        if (keyset == null) {
            keyset = new Keyset();
            keyset.fingerprint = fingerprint;
            keysets.put(fingerprint, keyset);
        }
        Keyset replaced = current.put(alias, keyset);
        if (replaced != null && replaced != keyset) {
            previous.computeIfAbsent(alias, a -> new ArrayList<>()).add(replaced);
        }
        Safe safe = new Safe();
        safe.alias = alias;
        safe.keyset = keyset;
        safe.panicManager = panicManager;
        safe.panicMethod = panicMethod;
        long address = nextAddress++;
        safes.put(address, safe);
        return address;
    }

    /** Opens the registered safe: its keyset must still be there. */
    protected static void llk(long address, boolean f1, int i1, boolean f2, int i2, byte[] b1, int i3, boolean f3,
            int i4) throws InternalInitSafeException {
        Safe safe = safes.get(address);
        if (safe == null || keysets.get(safe.keyset.fingerprint) != safe.keyset) {
            throw new InternalInitSafeException("the safe " + address + " has no keyset");
        }
    }

    /** Releases the safe. */
    protected static void wgh(long address, int i1, byte[] b1, byte[] b2, byte[] b3, int i2) {
        safes.remove(address);
    }

    protected static byte[] ays(long address, byte[] clearData, boolean f1, int i1, int i2, boolean f2, int i3,
            boolean f3, byte[] b1, boolean f4, byte[] b2) throws SafeException {
        if (clearData == null) {
            throw new InvalidArgumentSafeException("The data to wrap is null.");
        }
        return seal(safe(address).keyset, KIND_DATA, clearData);
    }

    protected static byte[] pny(long address, byte[] wrappedData, boolean f1, boolean f2, int i1, int i2, byte[] b1,
            int i3, boolean f3, int i4) throws SafeException {
        Safe safe = safe(address);
        return open(safe.keyset, KIND_DATA, wrappedData);
    }

    protected static byte[] uhb(long address, long keyHandle, boolean f1, boolean f2, int i1, byte[] b1, int i2,
            byte[] b2, int i3, byte[] b3, int i4, int i5) throws SafeException {
        Safe safe = safe(address);
        try {
            return seal(safe.keyset, KIND_KEY, NativeCrypto.encode(keyHandle));
        } catch (CryptoException e) {
            throw new InvalidArgumentSafeException(e.getMessage());
        }
    }

    protected static long ybl(long address, byte[] wrappedKey, int i1, int i2) throws SafeException {
        byte[] encoded = open(safe(address).keyset, KIND_KEY, wrappedKey);
        try {
            return NativeCrypto.decodeAndStore(encoded);
        } catch (CryptoException e) {
            throw new InternalEncodingSafeException(e.getMessage());
        }
    }

    /** Panic: the keyset of the safe is wiped and the safe's panic manager is called back. */
    protected static void dml(long address, byte[] b1, int i1, boolean f1, int i2, int i3, int i4) throws SafeException {
        Safe safe = safe(address);
        keysets.remove(safe.keyset.fingerprint);
        current.remove(safe.alias);
        safes.remove(address);
        try {
            safe.panicMethod.invoke(safe.panicManager);
        } catch (ReflectiveOperationException e) {
            throw new InternalErrorSafeException("the panic manager failed: " + e);
        }
    }

    /** The keystore's answer for the safe: its certificate. */
    protected static byte[] erm(long address, int i1, int i2, boolean f1, int i3) throws SafeException {
        Safe safe = safe(address);
        try {
            KeyStore keyStore = KeyStore.getInstance(AndroidKeyStoreStandIn.NAME);
            keyStore.load(null);
            return keyStore.getCertificate(safe.alias).getEncoded();
        } catch (GeneralSecurityException | java.io.IOException | NullPointerException e) {
            throw new InternalErrorSafeException("the keystore of the safe can not be read: " + e);
        }
    }

    /** Data wrapped under an old keyset, wrapped again under the current one. */
    protected static byte[] ifr(long address, long oldKeyHandle, byte[] wrappedData, int i1, boolean f1, int i2,
            byte[] b1, byte[] b2, byte[] b3, int i3, int i4) throws SafeException {
        return migrate(address, oldKeyHandle, KIND_DATA, wrappedData);
    }

    /** A key wrapped under an old keyset, wrapped again under the current one. */
    protected static byte[] gla(long address, long oldKeyHandle, long encryptKeyHandle, byte[] wrappedKey, boolean f1,
            int i1, int i2, boolean f2, int i3, byte[] b1, int i4) throws SafeException {
        return migrate(address, oldKeyHandle, KIND_KEY, wrappedKey);
    }

    /** 0: not wrapped by this library, 1: current or old keyset of the safe, 2: another keyset. */
    protected static int gzx(long address, byte[] wrappedData, int i1, byte[] b1, byte[] b2, int i2, int i3, int i4,
            byte[] b3) throws InvalidArgumentSafeException, InternalErrorSafeException {
        Safe safe = safe(address);
        if (wrappedData == null) {
            throw new InvalidArgumentSafeException("The wrapped data is null.");
        }
        if (wrappedData.length < HEADER || wrappedData[0] != MAGIC0 || wrappedData[1] != MAGIC1) {
            return 0;
        }
        long id = ByteBuffer.wrap(wrappedData, 3, 8).getLong();
        if (safe.keyset.id == id) {
            return 1;
        }
        for (Keyset old : previous.getOrDefault(safe.alias, new ArrayList<>())) {
            if (old.id == id) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * The keys of the keysets this safe used before (and, with includeAllRemoteKeys, those of every
     * safe of this device), to migrate their data.
     */
    public ICryptoKey[] retrieveOldSafeKeys(boolean includeAllRemoteKeys) throws SafeException {
        Safe safe = safe(getIndex());
        List<Keyset> olds = new ArrayList<>();
        for (Map.Entry<String, List<Keyset>> e : previous.entrySet()) {
            if (includeAllRemoteKeys || e.getKey().equals(safe.alias)) {
                olds.addAll(e.getValue());
            }
        }
        ICryptoKey[] keys = new ICryptoKey[olds.size()];
        for (int i = 0; i < keys.length; i++) {
            long handle = NativeCrypto.storeSecret(AlgorithmIdentifier.AES_256.getId(), KeyUsage.ENCRYPTION.getId(),
                    false, olds.get(i).key);
            oldKeys.put(handle, olds.get(i));
            keys[i] = () -> handle;
        }
        return keys;
    }

    private static byte[] migrate(long address, long oldKeyHandle, byte kind, byte[] wrapped) throws SafeException {
        Safe safe = safe(address);
        Keyset old = oldKeys.get(oldKeyHandle);
        if (old == null) {
            throw new WrongKeysetSafeException("the key " + oldKeyHandle + " is not an old safe key");
        }
        return seal(safe.keyset, kind, open(old, kind, wrapped));
    }

    private static Safe safe(long address) throws InternalErrorSafeException {
        Safe safe = safes.get(address);
        if (safe == null) {
            throw new InternalErrorSafeException("no safe at address " + address);
        }
        return safe;
    }

    private static byte[] seal(Keyset keyset, byte kind, byte[] clear) throws InternalCryptoSafeException {
        try {
            byte[] header = ByteBuffer.allocate(HEADER).put(MAGIC0).put(MAGIC1).put(kind).putLong(keyset.id).array();
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyset.key, "AES"), new GCMParameterSpec(128, nonce));
            cipher.updateAAD(header);
            byte[] sealed = cipher.doFinal(clear);
            return ByteBuffer.allocate(HEADER + 12 + sealed.length).put(header).put(nonce).put(sealed).array();
        } catch (GeneralSecurityException e) {
            throw new InternalCryptoSafeException(e.toString());
        }
    }

    private static byte[] open(Keyset keyset, byte kind, byte[] wrapped) throws SafeException {
        if (wrapped == null) {
            throw new InvalidArgumentSafeException("The wrapped data is null.");
        }
        if (wrapped.length < HEADER + 12 + 16 || wrapped[0] != MAGIC0 || wrapped[1] != MAGIC1 || wrapped[2] != kind) {
            throw new InternalEncodingSafeException("The wrapped data is not in the safe's format.");
        }
        if (ByteBuffer.wrap(wrapped, 3, 8).getLong() != keyset.id) {
            throw new WrongKeysetSafeException("The data was wrapped with another keyset.");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyset.key, "AES"),
                    new GCMParameterSpec(128, wrapped, HEADER, 12));
            cipher.updateAAD(wrapped, 0, HEADER);
            return cipher.doFinal(wrapped, HEADER + 12, wrapped.length - HEADER - 12);
        } catch (GeneralSecurityException e) {
            throw new FailedIntegritySafeException("The wrapped data failed its integrity check.");
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }
}
