package com.talnora.fpl.ita.secu.bw.client.channel;

/**
 * The side of a secure channel that opens the handshake.
 */
public interface IMasterSecureChannel extends ISecureChannel {

    void startHandshake(ISecureChannelCallBack callback);
}
