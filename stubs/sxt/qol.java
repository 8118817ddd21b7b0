/*
 * Runs a secure channel between two ends, a master and a slave, kept in static maps under handles
 * taken from one counter that channel ends and confidential pool entries share. olr creates an
 * end, and a master queues a hello listing its suites in ascending order. The caller passes each
 * message taken with zxq to the peer's ria: the slave picks the first offered suite it also
 * accepts, queues its reply and derives its keys, and the master derives its keys when that reply
 * arrives. After that the ephemeral key pair is dropped, and a further handshake message throws.
 * Every protection call goes through ready(), so it throws until the handshake is over. A
 * protected message is a 10-byte header (version, kind, sequence) used as GCM associated data, a
 * 12-byte nonce, and then the cipher text with its tag. Each direction's sequence number advances
 * only after a message is sealed or opened without error, so messages must be opened in the order
 * they were sealed.
 */
package sxt;

import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelSuite;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelType;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InternalSecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NoAcceptedSecureChannelSuiteException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotReadySecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedSecureChannelSuiteException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedVersionException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelFailedAuthenticationException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelPoolException;
import com.talnora.fpl.ita.secu.bw.client.crypto.exceptions.CryptoException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.ConfidentialDataPoolException;

import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.KDF2BytesGenerator;
import org.spongycastle.crypto.params.KDFParameters;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import out.NativeCrypto;

/**
 * Stand-in for the native secure channel library behind NatifSecureChannel (absent from the
 * project). Two ends on this machine, a master and a slave, agree on a suite and on keys with an
 * ephemeral ECDH P-256 exchange (the master's hello, the slave's reply), derive one AES-256-GCM key
 * per direction with KDF2-SHA256 over the shared secret, the channel context and both public keys,
 * then protect data, confidential data (data of the peer kept in a pool, known by handle, that can
 * only be wrapped again) and keys of the crypto storage, with a sequence number against replay. The trailing arguments that the calls pass
 * without meaning are taken and not used.
 */
public class qol {

    private static final byte VERSION = 1;
    private static final byte HELLO = 1;
    private static final byte REPLY = 2;
    private static final byte KIND_DATA = 0;
    private static final byte KIND_KEY = 2;
    private static final SecureRandom random = new SecureRandom();
    private static final Map<Long, Channel> channels = new HashMap<>();
    private static final Map<Long, byte[]> confidentialPool = new HashMap<>();
    private static long nextHandle = 1;

    /** One end of a channel. */
    private static final class Channel {
        boolean master;
        byte[] context;
        Set<Integer> suites;
        KeyPair ephemeral;
        int suite;
        SecretKeySpec sendKey;
        SecretKeySpec receiveKey;
        long sendSequence;
        long receiveSequence;
        final Deque<byte[]> outgoing = new ArrayDeque<>();
    }

    protected static void pwo(Class<?>... exceptionClasses) {
        // the stand-in throws these classes itself
    }

    protected static void ycd(Class<?> exceptionClass) {
        // the stand-in throws this class itself
    }

    /** Checks that every suite of the parameters is supported. */
    protected static void llc(Map<Integer, byte[]> suites, byte[] context, long l1, boolean f1, boolean f2, boolean f3,
            long l2, int i1, byte[] b1, long l3, byte[] b2) throws NotSupportedSecureChannelSuiteException {
        for (Integer id : suites.keySet()) {
            if (!supported(id)) {
                throw new NotSupportedSecureChannelSuiteException("the secure channel suite " + id + " is not supported");
            }
        }
    }

    /** Creates a channel end; the master queues its hello. */
    protected static long olr(Map<Integer, byte[]> suites, byte[] context, int type, byte[] b1, boolean f1, int i1,
            long l1, long l2, byte[] b2, byte[] b3, int i2) throws InternalSecureChannelErrorException {
        Channel channel = new Channel();
        channel.master = SecureChannelType.fromId(type) == SecureChannelType.MASTER;
        channel.context = context == null ? new byte[0] : context.clone();
        channel.suites = new TreeSet<>(suites.keySet());
        channel.ephemeral = ephemeralKeyPair();
        if (channel.master) {
            ByteBuffer hello = ByteBuffer.allocate(3 + channel.suites.size());
            hello.put(VERSION).put(HELLO).put((byte) channel.suites.size());
            for (int id : channel.suites) {
                hello.put((byte) id);
            }
            channel.outgoing.add(concat(hello.array(), channel.ephemeral.getPublic().getEncoded()));
        }
        long handle = nextHandle++;
        channels.put(handle, channel);
        return handle;
    }

    /** Is the channel established? */
    protected static boolean pcf(long index, byte[] b1, int i1, byte[] b2, byte[] b3, boolean f1, boolean f2, byte[] b4,
            boolean f3, byte[] b5) throws SecureChannelPoolException {
        return channel(index).sendKey != null;
    }

    /** Is the handshake still going on, with a message for the peer? */
    protected static boolean pwg(long index, int i1, boolean f1, byte[] b1, byte[] b2, byte[] b3, boolean f2, boolean f3,
            boolean f4) throws SecureChannelPoolException {
        Channel channel = channel(index);
        return channel.sendKey == null && !channel.outgoing.isEmpty();
    }

    /** Is a handshake message waiting for the peer? */
    protected static boolean awx(long index, boolean f1, int i1, byte[] b1, long l1) throws SecureChannelPoolException {
        return !channel(index).outgoing.isEmpty();
    }

    /** Takes the next handshake message for the peer. */
    protected static byte[] zxq(long index, long l1, byte[] b1) throws SecureChannelPoolException {
        return channel(index).outgoing.poll();
    }

    /** Takes one handshake message of the peer. */
    protected static void ria(long index, byte[] message, byte[] b1, byte[] b2, long l1, long l2, long l3)
            throws SecureChannelPoolException, EncodingSecureChannelException,
            NotSupportedVersionException, NoAcceptedSecureChannelSuiteException, InternalSecureChannelErrorException {
        Channel channel = channel(index);
        if (channel.sendKey != null) {
            throw new InternalSecureChannelErrorException("the handshake is already over");
        }
        if (message == null || message.length < 3) {
            throw new EncodingSecureChannelException("the handshake message is too short");
        }
        if (message[0] != VERSION) {
            throw new NotSupportedVersionException("the handshake version " + message[0] + " is not supported");
        }
        byte[] masterKey;
        byte[] slaveKey;
        if (!channel.master && message[1] == HELLO) {
            int count = message[2];
            if (message.length < 3 + count) {
                throw new EncodingSecureChannelException("the hello message is too short");
            }
            channel.suite = -1;
            for (int i = 0; i < count && channel.suite < 0; i++) {
                if (channel.suites.contains((int) message[3 + i])) {
                    channel.suite = message[3 + i];
                }
            }
            if (channel.suite < 0) {
                throw new NoAcceptedSecureChannelSuiteException("none of the master's suites is accepted");
            }
            masterKey = Arrays.copyOfRange(message, 3 + count, message.length);
            slaveKey = channel.ephemeral.getPublic().getEncoded();
            channel.outgoing.add(concat(new byte[] {VERSION, REPLY, (byte) channel.suite}, slaveKey));
        } else if (channel.master && message[1] == REPLY) {
            channel.suite = message[2];
            if (!channel.suites.contains(channel.suite)) {
                throw new NoAcceptedSecureChannelSuiteException("the slave chose a suite the master did not offer");
            }
            masterKey = channel.ephemeral.getPublic().getEncoded();
            slaveKey = Arrays.copyOfRange(message, 3, message.length);
        } else {
            throw new EncodingSecureChannelException("unexpected handshake message " + message[1]);
        }
        byte[] keys = agree(channel, channel.master ? slaveKey : masterKey, concat(masterKey, slaveKey));
        SecretKeySpec toSlave = new SecretKeySpec(keys, 0, 32, "AES");
        SecretKeySpec toMaster = new SecretKeySpec(keys, 32, 32, "AES");
        channel.sendKey = channel.master ? toSlave : toMaster;
        channel.receiveKey = channel.master ? toMaster : toSlave;
        channel.ephemeral = null;
    }

    protected static byte[] uec(long index, byte[] data, long l1, byte[] b1, byte[] b2, long l2, int i1, byte[] b3,
            long l3) throws SecureChannelPoolException, NotReadySecureChannelException, InternalSecureChannelErrorException {
        return seal(ready(index), KIND_DATA, data == null ? new byte[0] : data);
    }

    protected static byte[] cqr(long index, byte[] data, byte[] b1, int i1, long l1, long l2, boolean f1, boolean f2,
            byte[] b2, int i2) throws SecureChannelPoolException, NotReadySecureChannelException,
            SecureChannelFailedAuthenticationException, NotSupportedVersionException, EncodingSecureChannelException {
        return open(ready(index), KIND_DATA, data);
    }

    protected static byte[] qso(long index, long confidentialHandle, boolean f1, byte[] b1, boolean f2, byte[] b2)
            throws SecureChannelPoolException, NotReadySecureChannelException, InternalSecureChannelErrorException,
            ConfidentialDataPoolException {
        Channel channel = ready(index);
        byte[] value = confidentialPool.get(confidentialHandle);
        if (value == null) {
            throw new ConfidentialDataPoolException("no confidential data for handle " + confidentialHandle);
        }
        return seal(channel, KIND_DATA, value);
    }

    protected static long fmp(long index, byte[] data, int i1) throws SecureChannelPoolException,
            NotReadySecureChannelException, SecureChannelFailedAuthenticationException, NotSupportedVersionException,
            EncodingSecureChannelException {
        byte[] value = open(ready(index), KIND_DATA, data);
        long handle = nextHandle++;
        confidentialPool.put(handle, value);
        return handle;
    }

    protected static byte[] jot(long index, long keyHandle, int i1, long l1, boolean f1, long l2, byte[] b1, int i2)
            throws SecureChannelPoolException, NotReadySecureChannelException, InternalSecureChannelErrorException {
        Channel channel = ready(index);
        try {
            return seal(channel, KIND_KEY, NativeCrypto.encode(keyHandle));
        } catch (CryptoException e) {
            throw new InternalSecureChannelErrorException(e.getMessage());
        }
    }

    protected static long bnu(long index, byte[] data, byte[] b1, long l1, int i1, byte[] b2, byte[] b3, byte[] b4)
            throws SecureChannelPoolException, NotReadySecureChannelException, SecureChannelFailedAuthenticationException,
            NotSupportedVersionException, EncodingSecureChannelException {
        byte[] encoded = open(ready(index), KIND_KEY, data);
        try {
            return NativeCrypto.decodeAndStore(encoded);
        } catch (CryptoException e) {
            throw new EncodingSecureChannelException(e.getMessage());
        }
    }

    /** Forgets a channel end. */
    protected static void veo(long index, long l1) {
        channels.remove(index);
    }

    private static boolean supported(int id) {
        for (SecureChannelSuite suite : SecureChannelSuite.values()) {
            if (suite.getId() == id) {
                return true;
            }
        }
        return false;
    }

    private static Channel channel(long index) throws SecureChannelPoolException {
        Channel channel = channels.get(index);
        if (channel == null) {
            throw new SecureChannelPoolException("no secure channel " + index + " in the pool");
        }
        return channel;
    }

    private static Channel ready(long index) throws SecureChannelPoolException, NotReadySecureChannelException {
        Channel channel = channel(index);
        if (channel.sendKey == null) {
            throw new NotReadySecureChannelException("the handshake is not over");
        }
        return channel;
    }

    private static KeyPair ephemeralKeyPair() throws InternalSecureChannelErrorException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"), random);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new InternalSecureChannelErrorException(e.toString());
        }
    }

    private static byte[] agree(Channel channel, byte[] peerKey, byte[] publicKeys)
            throws EncodingSecureChannelException {
        try {
            PublicKey peer = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(peerKey));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(channel.ephemeral.getPrivate());
            agreement.doPhase(peer, true);
            KDF2BytesGenerator kdf = new KDF2BytesGenerator(new SHA256Digest());
            kdf.init(new KDFParameters(agreement.generateSecret(), concat(channel.context, publicKeys)));
            byte[] keys = new byte[64];
            kdf.generateBytes(keys, 0, keys.length);
            return keys;
        } catch (GeneralSecurityException | IllegalStateException e) {
            throw new EncodingSecureChannelException("the peer's key can not be used: " + e);
        }
    }

    private static byte[] seal(Channel channel, byte kind, byte[] data) throws InternalSecureChannelErrorException {
        try {
            byte[] header = ByteBuffer.allocate(10).put(VERSION).put(kind).putLong(channel.sendSequence).array();
            byte[] nonce = new byte[12];
            random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, channel.sendKey, new GCMParameterSpec(128, nonce));
            cipher.updateAAD(header);
            byte[] sealed = concat(concat(header, nonce), cipher.doFinal(data));
            channel.sendSequence++;
            return sealed;
        } catch (GeneralSecurityException e) {
            throw new InternalSecureChannelErrorException(e.toString());
        }
    }

    private static byte[] open(Channel channel, byte kind, byte[] data) throws SecureChannelFailedAuthenticationException,
            NotSupportedVersionException, EncodingSecureChannelException {
        if (data == null || data.length < 22 + 16) {
            throw new EncodingSecureChannelException("the protected message is too short");
        }
        if (data[0] != VERSION) {
            throw new NotSupportedVersionException("the message version " + data[0] + " is not supported");
        }
        if (data[1] != kind) {
            throw new EncodingSecureChannelException("the message holds another kind of content");
        }
        if (ByteBuffer.wrap(data, 2, 8).getLong() != channel.receiveSequence) {
            throw new SecureChannelFailedAuthenticationException("the message is out of sequence");
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, channel.receiveKey, new GCMParameterSpec(128, data, 10, 12));
            cipher.updateAAD(data, 0, 10);
            byte[] clear = cipher.doFinal(data, 22, data.length - 22);
            channel.receiveSequence++;
            return clear;
        } catch (GeneralSecurityException e) {
            throw new SecureChannelFailedAuthenticationException("the message failed authentication");
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
