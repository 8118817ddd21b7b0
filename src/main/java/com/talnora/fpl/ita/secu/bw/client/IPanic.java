package com.talnora.fpl.ita.secu.bw.client;

/**
 * Told when the library enters panic mode.
 */
public interface IPanic {

    void onPanic();
}
