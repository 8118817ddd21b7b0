/*
 * Contract of one end of a secure channel. Handshake messages from the peer go into
 * onReceiveHandshakeMessage, and its outcome arrives through the callback instead of a return
 * value. Once the channel is ready, each wrap method has an unwrap counterpart for raw bytes,
 * confidential data handles and key handles. dispose ends the channel's use.
 */
package com.talnora.fpl.ita.secu.bw.client.channel;

import com.talnora.fpl.ita.secu.bw.client.ConfidentialData;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InternalSecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidOperationSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotFoundSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotReadySecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.NotSupportedVersionException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelFailedAuthenticationException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelPoolException;
import com.talnora.fpl.ita.secu.bw.client.crypto.ICryptoKey;
import com.talnora.fpl.ita.secu.bw.client.exceptions.ConfidentialDataPoolException;

/**
 * A secure channel with a peer: handshake, then protection of the data exchanged.
 */
public interface ISecureChannel {

    /**
     * Feeds one peer message into the handshake; the outcome (continue, ready or error) reaches
     * callBack, and any message given there is for the caller to forward to the peer.
     */
    void onReceiveHandshakeMessage(byte[] message, ISecureChannelCallBack callBack);

    /**
     * Among its failures, the signature declares NotReadySecureChannelException, so callers must
     * handle a channel that is not yet usable.
     */
    byte[] wrap(byte[] data) throws NotFoundSecureChannelException, SecureChannelPoolException,
            NotReadySecureChannelException, InvalidArgumentSecureChannelException,
            InternalSecureChannelErrorException, EncodingSecureChannelException;

    /**
     * Reverses wrap on data from the peer; unlike wrap, it also declares failed authentication and
     * unsupported version errors.
     */
    byte[] unwrap(byte[] data) throws NotFoundSecureChannelException, SecureChannelPoolException,
            NotReadySecureChannelException, InvalidArgumentSecureChannelException,
            SecureChannelFailedAuthenticationException, InternalSecureChannelErrorException,
            EncodingSecureChannelException, NotSupportedVersionException;

    /**
     * Wraps a secret known only by its native handle, so its value never passes through Java; a
     * handle missing from the pool surfaces as ConfidentialDataPoolException.
     */
    byte[] wrapConfidentialData(ConfidentialData data) throws NotFoundSecureChannelException,
            SecureChannelPoolException, NotReadySecureChannelException, InvalidArgumentSecureChannelException,
            InvalidOperationSecureChannelException, InternalSecureChannelErrorException,
            EncodingSecureChannelException, ConfidentialDataPoolException;

    /**
     * Returns a new handle to the unwrapped secret, not its bytes.
     */
    ConfidentialData unwrapConfidentialData(byte[] data) throws NotFoundSecureChannelException,
            SecureChannelPoolException, NotReadySecureChannelException, InvalidArgumentSecureChannelException,
            NotSupportedVersionException, EncodingSecureChannelException, InvalidOperationSecureChannelException,
            SecureChannelFailedAuthenticationException, InternalSecureChannelErrorException,
            ConfidentialDataPoolException;

    /**
     * Same pattern for keys: they go in and come out as ICryptoKey handles.
     */
    byte[] wrapKey(ICryptoKey key) throws NotFoundSecureChannelException, SecureChannelPoolException,
            NotReadySecureChannelException, InvalidArgumentSecureChannelException,
            InvalidOperationSecureChannelException, InternalSecureChannelErrorException,
            EncodingSecureChannelException;

    ICryptoKey unwrapKey(byte[] data) throws NotFoundSecureChannelException, SecureChannelPoolException,
            NotReadySecureChannelException, InvalidArgumentSecureChannelException, NotSupportedVersionException,
            EncodingSecureChannelException, InvalidOperationSecureChannelException,
            InternalSecureChannelErrorException, SecureChannelFailedAuthenticationException;

    void dispose();
}
