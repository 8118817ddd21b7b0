/*
 * Builds a master and a slave channel from identical ECDH P-256 / AES-256-GCM parameters and runs
 * the handshake by hand. The master's startHandshake yields a message, the slave answers it and
 * becomes ready, and the master reads the answer and becomes ready with nothing more to send. Step
 * records what each call reported so the next call can pass it on. Once established, data, keys
 * and ConfidentialData cross both ways, and altered, repeated or undecodable messages are refused.
 */
package com.talnora.fpl.ita.secu.bw.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.talnora.fpl.ita.secu.bw.client.channel.IMasterSecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannelCallBack;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelSuite;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelFailedAuthenticationException;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelFastParameters;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParameters;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParametersBuilder;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoAPI;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.crypto.algo.AlgorithmIdentifier;
import com.talnora.fpl.ita.secu.bw.client.crypto.dictionnaries.KeyUsage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A master and a slave secure channel, as BlackWhiteAPI hands them out, handshake and exchange.
 */
@RunWith(RobolectricTestRunner.class)
public class SecureChannelTest {

    /** Keeps what a handshake step told. */
    private static final class Step implements ISecureChannelCallBack {
        /**
         * Set by onReady(byte[]) or onContinueHandshake. It stays null when a step finishes ready
         * with nothing to send.
         */
        byte[] message;
        /**
         * Set by both onReady variants, whether or not a message is passed.
         */
        boolean ready;
        /**
         * Set only through onError, because a handshake failure is delivered to the callback
         * instead of being thrown.
         */
        SecureChannelException error;

        @Override
        public void onReady(byte[] message) {
            this.message = message;
            ready = true;
        }

        @Override
        public void onReady() {
            // This variant leaves message untouched, which is why the master's last Step keeps
            // message null.
            ready = true;
        }

        @Override
        public void onContinueHandshake(byte[] message) {
            this.message = message;
        }

        @Override
        public void onError(SecureChannelException e) {
            error = e;
        }
    }

    /**
     * Each call builds fresh parameters, so both sides get identical ones: one suite with default
     * fast parameters and the context bytes {4, 2}.
     */
    private static SecureChannelParameters parameters() throws Exception {
        return new SecureChannelParametersBuilder()
                .addSecureChannelSuite(SecureChannelSuite.ECDH_P256_AES_256_GCM, new SecureChannelFastParameters())
                .setContext(new byte[] {4, 2})
                .build();
    }

    @Test
    public void handshakeThenDataKeysAndSecretsCross() throws Exception {
        IMasterSecureChannel master = SecureChannel.getNewMasterSecureChannel(parameters());
        ISecureChannel slave = SecureChannel.getNewSlaveSecureChannel(parameters());
        Step hello = new Step();
        // The first handshake message comes back through the callback, not as a return value, so
        // every step gets its own Step to read it from.
        master.startHandshake(hello);
        Step reply = new Step();
        slave.onReceiveHandshakeMessage(hello.message, reply);
        Step end = new Step();
        master.onReceiveHandshakeMessage(reply.message, end);

        // The slave is ready once it has answered, and the master once it has read the answer. The
        // master's final step carries no further message.
        assertTrue(reply.ready && end.ready);
        assertNull(end.message);
        byte[] order = {1, 2, 3};
        // Both directions must round-trip the same three bytes.
        assertArrayEquals(order, slave.unwrap(master.wrap(order)));
        assertArrayEquals(order, master.unwrap(slave.wrap(order)));

        ICryptoAPI crypto = new CryptoAPI();
        ICryptoKey key = crypto.generateKey(AlgorithmIdentifier.AES_256, true, KeyUsage.ENCRYPTION);
        // A key wrapped by the master arrives on the slave as a usable key that decrypts the
        // original key's ciphertext.
        ICryptoKey received = slave.unwrapKey(master.wrapKey(key));
        assertArrayEquals(order, crypto.decrypt(AlgorithmIdentifier.AES_256, received,
                crypto.encrypt(AlgorithmIdentifier.AES_256, key, order)));
        byte[] secret = {9, 8, 7, 6};
        // A plain wrap from the master can be opened on the slave as ConfidentialData.
        // wrapConfidentialData sends it back so the master reads {9, 8, 7, 6} again.
        ConfidentialData pin = slave.unwrapConfidentialData(master.wrap(secret));
        assertArrayEquals(secret, master.unwrap(slave.wrapConfidentialData(pin)));
    }

    @Test
    public void tamperedOrReplayedMessageIsRefused() throws Exception {
        IMasterSecureChannel master = SecureChannel.getNewMasterSecureChannel(parameters());
        ISecureChannel slave = SecureChannel.getNewSlaveSecureChannel(parameters());
        Step hello = new Step();
        master.startHandshake(hello);
        Step reply = new Step();
        slave.onReceiveHandshakeMessage(hello.message, reply);
        // The master's last step is not inspected here, because only the keys the handshake
        // established matter for this test.
        master.onReceiveHandshakeMessage(reply.message, new Step());

        byte[] message = master.wrap(new byte[] {1});
        byte[] tampered = message.clone();
        // Flipping one bit of the last byte must make authentication fail on the slave.
        tampered[tampered.length - 1] ^= 1;
        assertThrows(SecureChannelFailedAuthenticationException.class, () -> slave.unwrap(tampered));
        // The genuine message is accepted once, even after its tampered copy was refused. A second
        // delivery of the same bytes is refused, so each wrapped message can be unwrapped only
        // once.
        slave.unwrap(message);
        assertThrows(SecureChannelFailedAuthenticationException.class, () -> slave.unwrap(message));
    }

    @Test
    public void badParametersAndHandshakeAreRefused() throws Exception {
        // A builder given no suite cannot build parameters.
        assertThrows(InvalidArgumentSecureChannelException.class, () -> new SecureChannelParametersBuilder().build());
        Step step = new Step();
        // A one-byte handshake message cannot be decoded. The failure arrives through onError, and
        // its exact class is compared, so a subclass would not pass.
        SecureChannel.getNewSlaveSecureChannel(parameters()).onReceiveHandshakeMessage(new byte[] {1}, step);
        assertEquals(EncodingSecureChannelException.class, step.error.getClass());
    }
}
