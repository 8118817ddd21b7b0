package com.talratia.taz.overlay;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

/** Overlay check: reports when this app is allowed to draw over other apps. */
public class OverlayHelper {
    private static final String TAG = "OverlayHelper";

    public static void checkOverlay(Context context) {
        if (Settings.canDrawOverlays(context)) {
            Log.w(TAG, "drawing over other apps is permitted");
        }
    }
}
