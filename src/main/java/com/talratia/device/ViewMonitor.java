package com.talratia.device;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility detection: looks at the accessibility services enabled on the device and reports
 * those missing from the trusted list.
 */
public class ViewMonitor {
    private static final String TAG = "ViewMonitor";

    /**
     * Returns false when detection is disabled or the device has no accessibility manager, true
     * once the enabled services have been checked. Untrusted services are logged when
     * notifyOnDetection is set and their count exceeds the threshold.
     */
    public boolean start(Context context, boolean enabled, int mode, boolean windowEvents, boolean viewEvents,
            boolean textEvents, boolean gestureEvents, String trustedServices, boolean notifyOnDetection,
            int threshold) {
        if (!enabled || context == null) {
            return false;
        }
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return false;
        }
        int untrusted = 0;
        for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
            if (trustedServices == null || !trustedServices.contains(info.getId())) {
                untrusted++;
            }
        }
        if (notifyOnDetection && untrusted > threshold) {
            Log.w(TAG, untrusted + " untrusted accessibility services enabled");
        }
        return true;
    }
}
