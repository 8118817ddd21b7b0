package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * The keystore holding the safe's key pair is locked.
 */
public class BlockedSafeException extends SafeException {

    public BlockedSafeException() {
        super("the keystore of the safe is blocked");
    }
}
