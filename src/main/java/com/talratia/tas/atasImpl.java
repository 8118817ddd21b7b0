/*
 * Gates the native init, start and logger calls on a one-time library load, then records whether
 * the last init or start succeeded. Each path first calls loadNativeLibrary. A return code of 0
 * from initialize or start sets the started flag; any other code clears it, even after an earlier
 * success.
 */
package com.talratia.tas;

import android.content.Context;

import com.talratia.taz.strings.StringTable;

import java.util.Map;

/**
 * Loads the tas native library on first use and keeps the started flag that every tas and
 * tasWired call checks. While the library is not loaded, initialization and start return -7, the
 * SDK's not-started code, and nothing native is called.
 */
public class atasImpl {
    /**
     * Both flags are read and written only under the class lock, so threads that load the library
     * and check the flags see the same values.
     */
    private static boolean nativeLibraryLoaded;
    private static boolean started;

    private static native int initialize(Context context, TAS_CLIENT_INFO info, int platformCode, boolean wired,
            String installPath, Map<Integer, Object> callbacks, int logLevel);

    private static native int start(Context context, TAS_CLIENT_INFO info, int platformCode, boolean wired,
            Map<Integer, Object> callbacks, String installPath, int logLevel);

    private static native int setLogger(LoggerCallbackInterface callback, Object context);

    static synchronized boolean isNativeLibraryLoaded() {
        return nativeLibraryLoaded;
    }

    static synchronized boolean isStarted() {
        return started;
    }

    static synchronized void setStarted(boolean value) {
        started = value;
    }

    /** Loads the library once; a library whose JNI version differs counts as not loaded. */
    private static synchronized boolean loadNativeLibrary(Context context) {
        // A failed load is not remembered: while the flag stays false, every later call tries to
        // load again.
        if (!nativeLibraryLoaded) {
            try {
                // The library name is the table entry followed by a fixed suffix.
                LibraryLoaderHelper.LoadNativeLibrary(context, StringTable.libname_taz.get() + "5.5.0.21");
                nativeLibraryLoaded = JNIVersion.checkJNIVersion();
            } catch (UnsatisfiedLinkError e) {
                // Only UnsatisfiedLinkError is caught; any other error from the loader reaches the
                // caller.
                nativeLibraryLoaded = false;
            }
        }
        return nativeLibraryLoaded;
    }

    static int TasInitializeImpl(Context context, TAS_CLIENT_INFO info, int platformCode, boolean wired,
            String installPath, int logLevel) {
        // Same as initializeWithCallbacks, but the library gets no callbacks map.
        return initializeWithCallbacks(context, info, platformCode, wired, installPath, null, logLevel);
    }

    static int initializeWithCallbacks(Context context, TAS_CLIENT_INFO info, int platformCode, boolean wired,
            String installPath, Map<Integer, Object> callbacks, int logLevel) {
        if (!loadNativeLibrary(context)) {
            return -7;
        }
        int retCode = initialize(context, info, platformCode, wired, installPath, callbacks, logLevel);
        setStarted(retCode == 0);
        return retCode;
    }

    static int TasStartImpl(Context context, TAS_CLIENT_INFO info, int platformCode, boolean wired,
            Map<Integer, Object> callbacks, String installPath, int logLevel) {
        if (!loadNativeLibrary(context)) {
            return -7;
        }
        // The two natives differ in argument order (callbacks come before installPath here), and
        // each call follows its own declaration.
        int retCode = start(context, info, platformCode, wired, callbacks, installPath, logLevel);
        setStarted(retCode == 0);
        return retCode;
    }

    static int registerLoggerCallback(Context context, LoggerCallbackInterface callback, Object obj) {
        if (!loadNativeLibrary(context)) {
            return -7;
        }
        // Needs only the loaded library; the started flag is neither checked nor changed.
        return setLogger(callback, obj);
    }
}
