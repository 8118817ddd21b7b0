/*
 * Static entry points for starting the library. Overlay checks go to OverlayHelper, accessibility
 * monitoring to a new ViewMonitor, initialization to atasImpl, and logger registration to both
 * setLoggerCallback and atasImpl. Accessibility settings live in package-private static fields
 * that InitAccessibilityDetection reads at call time. The callback variants store their map
 * through setCallbacks before atasImpl initializes with that same map.
 */
package com.talratia.tas;

import android.content.Context;

import com.talratia.device.ViewMonitor;
import com.talratia.taz.overlay.OverlayHelper;

import java.util.HashMap;
import java.util.Map;

public class atas extends TasCallbacks {
    /**
     * These default to off, 0 and empty; set them before calling InitAccessibilityDetection,
     * because their values are passed into that call and later changes don't reach the monitor it
     * started.
     */
    static boolean detectTextEvents = false;
    static boolean accessibilityDetectionEnabled = false;
    static boolean detectViewEvents = false;
    static String trustedServices = "";
    static boolean detectGestureEvents = false;
    static boolean notifyOnDetection = false;
    static int detectionThreshold = 0;
    static boolean detectWindowEvents = false;
    static int accessibilityDetectionMode = 0;

    public static void CheckOverlay(Context context) {
        OverlayHelper.checkOverlay(context);
    }

    public static boolean InitAccessibilityDetection(Context context) {
        return new ViewMonitor().start(context, accessibilityDetectionEnabled, accessibilityDetectionMode, detectWindowEvents, detectViewEvents, detectTextEvents, detectGestureEvents, trustedServices, notifyOnDetection, detectionThreshold);
    }

    public static int TasInitialize(Context context, TAS_CLIENT_INFO tas_client_info, int i, int i2) {
        // Goes through TasInitializeImpl with no callback map; the false and null arguments match
        // the ones the callback variants pass.
        return atasImpl.TasInitializeImpl(context, tas_client_info, i, false, null, i2);
    }

    // Registers the exception callback under key 1 before initializing.
    public static int TasInitializeWithCallback(Context context, TAS_CLIENT_INFO tas_client_info, int i, ExceptionCallbackInterface exceptionCallbackInterface, int i2) {
        HashMap hashMap = new HashMap();
        hashMap.put(Integer.valueOf(1), exceptionCallbackInterface);
        setCallbacks(hashMap);
        return atasImpl.initializeWithCallbacks(context, tas_client_info, i, false, null, hashMap, i2);
    }

    public static int TasInitializeWithCallbacks(Context context, TAS_CLIENT_INFO tas_client_info, int i, Map<Integer, Object> map, int i2) {
        setCallbacks(map);
        return atasImpl.initializeWithCallbacks(context, tas_client_info, i, false, null, map, i2);
    }

    public static int TasSetLoggerCallback(Context context, LoggerCallbackInterface loggerCallbackInterface, Object obj) {
        if (context == null || loggerCallbackInterface == null) {
            // Returns -3 for a null context or a null callback, before anything is stored or
            // registered.
            return -3;
        }
        setLoggerCallback(loggerCallbackInterface, obj);
        return atasImpl.registerLoggerCallback(context, loggerCallbackInterface, obj);
    }
}
