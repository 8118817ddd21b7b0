package com.talnora.fpl.ita.secu.bw.client.safe;

/**
 * States of a safe.
 */
public enum SafeState {
    NOT_READY, INITIALIZED, READY, EXPIRED, ERROR, BLOCKED
}
