/*
 * Returns the SIM operator name reported by the telephony service, keeping a decoded default when
 * the service is missing or the name is null or empty. A monitoring event is opened first and is
 * marked failed with the exception message when the lookup throws. In that case a decoded fallback
 * replaces the name. Unlike the identifier detectors, the name is returned as reported, not
 * hashed.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.crypto.strings.cipher;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

/**
 * Detect the SIM operator name of the device.
 */
public class OperatorDetector extends ADetector implements IDetector {
    private static long key = -4910575006600395808L;
    // State of the obfuscated control flow.
    private static int flowSeed = 1;
    private static int flowState;
    private final Context context;

    public OperatorDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        int step = flowSeed + 49;
        flowState = step % 128;
        int parity = step % 2;
        // The event is opened before the lookup so that either catch block can record the message
        // and mark it failed.
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.OPERATOR_DETECTOR, false);
        // decrypt uses its second argument as the XOR seed, so this default and the two catch
        // branches pick their strings by the seed each one computes.
        String operator = decrypt("", KeyEvent.getDeadChar(0, 0) + 12907).intern();
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(decrypt("", 31847 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            if (null != telephonyManager) {
                int branchStep = flowState + 89;
                flowSeed = branchStep % 128;
                int branchParity = branchStep % 2;
                // getSimOperatorName returns an empty string when no operator is available, hence
                // the isEmpty check alongside the null check.
                String operatorNameNative = telephonyManager.getSimOperatorName();
                if (branchParity == 0) {
                    // Trap branch of the obfuscated control flow
                    int trap = 34 / 0;
                }
                if (null != operatorNameNative) {
                    if (!operatorNameNative.isEmpty())
                        operator = operatorNameNative;
                }
            }
        } catch (SecurityException e) {
            // SecurityException is handled ahead of the general Exception so that a permission
            // failure gets its own fallback.
            event.appendMessage(e.getMessage());
            event.fail();
            operator = decrypt("", ExpandableListView.getPackedPositionGroup(0L) + 12907).intern();
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            operator = decrypt("", 12907 - View.MeasureSpec.getMode(0)).intern();
        }
        return operator;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int seed) {
        // Each char is XORed with index times seed and with the class key. The seed lives in the
        // shared cipher.seed field, so it is set inside the lock before the loop reads it.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (cipher.lock) {
            cipher.seed = seed;
            char[] output = new char[chars.length];
            cipher.index = 0;
            while (cipher.index < chars.length) {
                output[cipher.index] = (char) (chars[cipher.index] ^ cipher.index * cipher.seed ^ key);
                cipher.index++;
            }
            result = new String(output);
        }
        return result;
    }
}
