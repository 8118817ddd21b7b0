/*
 * Receives the outcome of a safe: one method for each reported state, each given the safe, plus an
 * error method that carries the SafeException.
 */
package com.talnora.fpl.ita.secu.bw.client.safe;

import com.talnora.fpl.ita.secu.bw.client.safe.exceptions.SafeException;

/**
 * Told the state a safe reached.
 */
public interface ISafeCallBack {

    void onReady(ISafeAPI safe);

    void onNotReady(ISafeAPI safe);

    void onExpired(ISafeAPI safe);

    void onBlocked(ISafeAPI safe);

    void onUnexpectedError(ISafeAPI safe, SafeException e);
}
