/*
 * Runs the TAS entry points where the native library cannot be loaded. Start and initialize return
 * -7, and every later call returns -7 as well, except the logger setter given nulls, which returns
 * -3. The second test sets the static atas.accessibilityDetectionEnabled flag and clears it in a
 * finally block, so the change cannot leak into other tests.
 */
package com.talratia.tas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TasStartTest {

    @Test
    public void withoutTheNativeLibraryStartFailsAndEveryCallAnswersNotStarted() {
        Context context = RuntimeEnvironment.getApplication();
        // The callback map is stored even though start fails, as the assertSame on
        // TasCallbacks.callbacks shows.
        Map<Integer, Object> callbacks = new HashMap<>();

        assertEquals(-7, tasWired.TasStart(context, new TAS_CLIENT_INFO(), 0, callbacks, null, 0));
        assertSame(callbacks, TasCallbacks.callbacks);
        assertEquals(-7, atas.TasInitialize(context, new TAS_CLIENT_INFO(), 0, 0));
        // After both failed starts, the library is reported as not loaded and TAS as not started.
        assertFalse(atasImpl.isNativeLibraryLoaded());
        assertFalse(atasImpl.isStarted());

        assertEquals(-7, tas.TasSetPUID("puid"));
        assertEquals(-7, tas.TasFinalize());
        assertEquals(-7, tasWired.TasStop());
        assertEquals(-7, tasWired.TasRaGetStatus(new TAS_STATUS_INFO()));
        // With null arguments the logger setter returns -3, a code different from the -7 the other
        // calls return.
        assertEquals(-3, atas.TasSetLoggerCallback(context, null, null));
    }

    @Test
    public void accessibilityDetectionStartsOnlyWhenEnabled() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(atas.InitAccessibilityDetection(context));
        // Enabling the flag is what lets InitAccessibilityDetection return true. The finally block
        // restores false even if the assertion fails.
        atas.accessibilityDetectionEnabled = true;
        try {
            assertTrue(atas.InitAccessibilityDetection(context));
        } finally {
            atas.accessibilityDetectionEnabled = false;
        }
    }
}
