package com.talnora.fpl.ita.secu.bw.client;

import android.hardware.SensorEvent;

import com.talnora.fpl.ita.secu.bw.client.exceptions.NoCompromisesException;

import security.jni.TrcNative;

/**
 * Java entry of the TRC (the device checks of the native library): the compromises it found, its
 * status, the id of its last violation report, the encryption of error reports, and the sensor
 * readings it is fed (TRCUtils). Reached through BlackWhiteAPI.
 */
public final class TRCAPI extends TrcNative {

    static final TRCAPI instance = new TRCAPI();

    private TRCAPI() {
    }

    /**
     * @return the ids of the compromises found on the device
     * @throws NoCompromisesException when the checks found none
     */
    public int[] getCompromises() throws NoCompromisesException {
        int[] compromises;
        synchronized (BlackWhiteAPI.cryptoLock) {
            compromises = bcz(1L, null, 1, 1, null, null, true, true, null);
        }
        if (compromises == null || compromises.length == 0) {
            throw new NoCompromisesException("the TRC has found no compromise");
        }
        return compromises;
    }

    public String getEncryptedReport(byte[] clearErrorReport) {
        synchronized (BlackWhiteAPI.cryptoLock) {
            return xxj(clearErrorReport, true);
        }
    }

    public String getTRCStatus() {
        synchronized (BlackWhiteAPI.cryptoLock) {
            return xsw(true, 1, null);
        }
    }

    /**
     * @throws NoCompromisesException when no violation was reported
     */
    public String getLastViolationReportId() throws NoCompromisesException {
        String id;
        synchronized (BlackWhiteAPI.cryptoLock) {
            id = pde(1L, null, 1, true);
        }
        if (id == null) {
            throw new NoCompromisesException("the TRC has reported no violation");
        }
        return id;
    }

    public void onProximitySensorChanged(SensorEvent event) {
        synchronized (BlackWhiteAPI.cryptoLock) {
            sbd(event, 1L);
        }
    }

    public void onDevicePositionSensorChanged(SensorEvent event) {
        synchronized (BlackWhiteAPI.cryptoLock) {
            kyo(event, 1L, null, 1, 1, null);
        }
    }
}
