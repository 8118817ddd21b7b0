/*
 * Holds static state shared across the client: the status codes that IsolatedService returns, the
 * value mRes, and the string array meant for the isolated service, all replaceable through
 * setters. An inner listener forwards proximity, accelerometer and magnetic field events to the
 * TRCAPI instance that BlackWhiteAPI provides. It registers on its own HandlerThread and
 * unregisters itself once each sensor it uses has sent a value, or as soon as the API reports it
 * is not initialized.
 */
package com.talnora.fpl.ita.secu.bw.client.trc;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.talnora.fpl.ita.secu.bw.client.BlackWhiteAPI;
import com.talnora.fpl.ita.secu.bw.client.TRCAPI;
import com.talnora.fpl.ita.secu.bw.client.exceptions.NotInitializedBlackWhiteAPIException;
import com.talnora.fpl.ita.secu.bw.client.exceptions.PanickedBlackWhiteAPIException;

public class TRCUtils {

    //Random values
    private static int mRes = 703533291;
    /**
     * Stored by reference, not copied, so later changes to the caller's array show through the
     * getter.
     */
    public static String[] isolatedServiceStrings;
    /**
     * These status codes are public and not final, so any code can reassign them. IsolatedService
     * reads them at the moment it answers.
     */
    public static int BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__DETECTED = 807642116;
    public static int BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__NOT_DETECTED = 792277804;
    public static int BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__ERROR = 936930373;
    public static int BW_RANDOM_GENERATOR__MAGISK_HIDE_STATUS__NOT_COMPLETE = 703533291;

    public static void setMres(int mRes) {
        TRCUtils.mRes = mRes;
    }

    public static void setIsolatedServiceStrings(String[] isolatedServiceStrings) {
        TRCUtils.isolatedServiceStrings = isolatedServiceStrings;
    }

    public static String[] getIsolatedServiceStrings() {
        return isolatedServiceStrings;
    }

    private static LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    /**
     * Not static, so an instance can only be created through an enclosing TRCUtils object.
     */
    private class DevicePositionSensor implements SensorEventListener {

        private SensorManager mSensorManager;
        private Handler mSensorHandler;
        private HandlerThread mSensorThread;
        /**
         * Each flag records that its sensor has sent at least one event. Together they drive the
         * unregister rule in onSensorChanged.
         */
        boolean accelerometerValueRetrieved = false;
        boolean magneticFieldValueRetrieved = false;
        boolean proximityValueRetrieved = false;
        private Sensor mProximity;
        private Sensor accelerometer;
        private Sensor magneticField;
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Si le BwAPI n'est pas initialisé, on arrête l'écoute des capteurs
            if (!BlackWhiteAPI.isInitialized()) {
                this.unregisterListener();
                return;
            }

            // The listener unregisters once every sensor in use has reported: all three, or
            // accelerometer and magnetic field when there is no proximity sensor, or only
            // proximity when neither motion sensor exists. The current event is still forwarded
            // below.
            if (accelerometerValueRetrieved && magneticFieldValueRetrieved && proximityValueRetrieved
                    || (accelerometerValueRetrieved && magneticFieldValueRetrieved && mProximity == null)
                    || (proximityValueRetrieved && accelerometer == null && magneticField == null)) {
                this.unregisterListener();
            }

            TRCAPI API;
            int type = event.sensor.getType();

            // If the API has panicked or is not initialized, the event is dropped without any
            // message.
            try {
                API = BlackWhiteAPI.getTrcInstance();
            } catch (PanickedBlackWhiteAPIException e) {
                return;
            } catch (NotInitializedBlackWhiteAPIException e) {
                return;
            }

            if (type == Sensor.TYPE_PROXIMITY && mProximity != null) {
                API.onProximitySensorChanged(event);
                proximityValueRetrieved = true;

            } else if (type == Sensor.TYPE_ACCELEROMETER || (type == Sensor.TYPE_MAGNETIC_FIELD && magneticField != null && accelerometer != null)) {
                API.onDevicePositionSensorChanged(event);

                if (type == Sensor.TYPE_ACCELEROMETER) {
                    accelerometerValueRetrieved = true;
                } else {
                    magneticFieldValueRetrieved = true;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        /**
         * Must be called before any events arrive. If neither the motion pair nor the proximity
         * sensor exists, it returns without starting a thread, and unregisterListener then does
         * nothing.
         */
        public void registerSensorListeners(Context context) {
            mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (mSensorManager == null) return;
            mProximity = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magneticField = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            if ((magneticField == null || accelerometer == null) && mProximity == null) {
                return;
            }

            //Lance un thread dédié à la réception des événements capteurs
            mSensorThread = new HandlerThread("Sensor Thread", Thread.NORM_PRIORITY);
            mSensorThread.start();
            mSensorHandler = new Handler(mSensorThread.getLooper());

            if (magneticField != null && accelerometer != null) {
                // This overload also passes a maximum reporting latency. The handler makes
                // callbacks run on the sensor thread rather than on the caller's thread.
                mSensorManager.registerListener(this, magneticField, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_NORMAL, mSensorHandler);
                mSensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL, SensorManager.SENSOR_DELAY_NORMAL, mSensorHandler);
            }

            if (mProximity != null) {
                mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL, mSensorHandler);
            }
        }

        /**
         * quitSafely lets messages already queued on the sensor thread finish first.
         * unregisterListener(this) removes this listener from every sensor at once.
         */
        private void unregisterListener() {
            if (mSensorThread == null || mSensorManager == null) {
                return;
            }
            mSensorThread.quitSafely();
            mSensorManager.unregisterListener(this);
        }
    }


}
