package com.talnora.fpl.ita.secu.bw.client.channel;

import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelException;

/**
 * Told the outcome of each handshake step of a secure channel.
 */
public interface ISecureChannelCallBack {

    /** The channel is established; message is the last handshake message for the peer. */
    void onReady(byte[] message);

    /** The channel is established and the peer needs no more message. */
    void onReady();

    /** The handshake goes on: message is to be handed to the peer. */
    void onContinueHandshake(byte[] message);

    void onError(SecureChannelException e);
}
