package com.talnora.fpl.ita.secu.bw.client.safe.panic;

/**
 * Handed to the native safe when it is registered; the native side calls it when it panics.
 */
public interface IPanicManager {

    void internalPanic();
}
