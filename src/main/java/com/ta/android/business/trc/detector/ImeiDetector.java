/*
 * Produces a device-identifier label by asking the telephony system service for the device ID.
 * When an ID comes back and is non-empty, its hashB64 digest replaces a decoded default string. A
 * monitoring event is opened at the start and marked failed when the lookup throws, and in that
 * case another decoded string becomes the result. Every string constant is produced by the private
 * decrypt helper, which runs a sixteen-round Feistel-style loop over the shared BaseCipherKey
 * state under its lock.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.a.d.BaseCipherKey;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

/**
 * Detect the IMEI of the device.
 */
public class ImeiDetector extends ADetector implements IDetector {
    // State of the obfuscated control flow.
    private static int flowSeed;
    private static int flowState = 1;
    private static int[] key = {};
    private final Context context;

    public ImeiDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        int step = flowSeed + 79;
        flowState = step % 128;
        int parity = step % 2;
        // The event is created before any lookup so that both catch blocks can attach the
        // exception message and mark it failed; on the success path it is left untouched.
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.IMEI_DETECTOR, false);
        // This decoded default is returned unchanged when the service is missing, the device ID is
        // null, or the ID is empty.
        String imei = decrypt(new int[]{},
                5 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();
        try {
            // The service name is itself a decoded constant, so the cast to TelephonyManager
            // relies on that string naming the telephony service.
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(decrypt(new int[]{}, ExpandableListView.getPackedPositionType(0L) + 5).intern());
            if (null == telephonyManager) {
                return imei;
            }
            int branchStep = flowSeed + 107;
            flowState = branchStep % 128;
            int branchParity = branchStep % 2;
            // getDeviceId requires phone-state permission; without it the SecurityException branch
            // below supplies the result.
            String deviceIdNative = telephonyManager.getDeviceId();
            if (branchParity == 0) {
                // Trap branch of the obfuscated control flow
                int trap = 18 / 0;
            }
            if (null == deviceIdNative)
                return imei;
            if (!deviceIdNative.isEmpty()) {
                // Only the hashB64 digest of the ID's bytes in the platform default charset is
                // kept; the raw ID is never returned.
                deviceIdNative = hashB64(deviceIdNative.getBytes());
                imei = deviceIdNative;
            }
        } catch (SecurityException e) {
            // SecurityException is caught before the general Exception so that a missing
            // permission yields its own decoded fallback string.
            event.appendMessage(e.getMessage());
            event.fail();
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            imei = decrypt(new int[]{},
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 4).intern();
        } catch (Exception e) {
            event.appendMessage(e.getMessage());
            event.fail();
            imei = decrypt(new int[]{},
                    (ViewConfiguration.getScrollBarSize() >> 8) + 5).intern();
        }
        return imei;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(int[] encoded, int length) {
        // Decodes the int array two elements at a time. Each pair is split into four 16-bit chars
        // and joined into 32-bit left and right halves, then sent through 16 rounds that XOR left
        // with a round key, mix it through roundFunction into right, and swap. Each pair writes
        // four chars back, so output holds twice as many chars as there are ints, and length picks
        // how many leading chars form the result.
        String result;
        // The loop index and both halves live in shared BaseCipherKey static fields, so the whole
        // decode holds BaseCipherKey.lock to keep concurrent callers from overwriting them.
        synchronized (BaseCipherKey.lock) {
            char[] block = new char[4];
            char[] output = new char[encoded.length << 1];
            // prepareKey is handed this copy rather than the static key array itself.
            int[] roundKeys = ImeiDetector.key.clone();
            BaseCipherKey.index = 0;
            while (BaseCipherKey.index < encoded.length) {
                block[0] = (char) (encoded[BaseCipherKey.index] >> 16);
                block[1] = (char) encoded[BaseCipherKey.index];
                block[2] = (char) (encoded[BaseCipherKey.index + 1] >> 16);
                block[3] = (char) encoded[BaseCipherKey.index + 1];
                BaseCipherKey.left = (block[0] << 16) + block[1];
                BaseCipherKey.right = (block[2] << 16) + block[3];
                BaseCipherKey.prepareKey(roundKeys);
                for (int round = 0; round < 16; round++) {
                    BaseCipherKey.right = BaseCipherKey.roundFunction(BaseCipherKey.left ^= roundKeys[round]) ^ BaseCipherKey.right;
                    int swap = BaseCipherKey.left;
                    BaseCipherKey.left = BaseCipherKey.right;
                    BaseCipherKey.right = swap;
                }
                int swap = BaseCipherKey.left;
                BaseCipherKey.left = BaseCipherKey.right;
                BaseCipherKey.right = swap;
                // After the last round the halves are swapped back, then XORed with roundKeys[16]
                // and roundKeys[17], so the key array must hold at least 18 entries.
                BaseCipherKey.right = swap ^ roundKeys[16];
                BaseCipherKey.left ^= roundKeys[17];
                int leftCopy = BaseCipherKey.left;
                int rightCopy = BaseCipherKey.right;
                block[0] = (char) (BaseCipherKey.left >>> 16);
                block[1] = (char) BaseCipherKey.left;
                block[2] = (char) (BaseCipherKey.right >>> 16);
                block[3] = (char) BaseCipherKey.right;
                BaseCipherKey.prepareKey(roundKeys);
                output[BaseCipherKey.index << 1] = block[0];
                output[(BaseCipherKey.index << 1) + 1] = block[1];
                output[(BaseCipherKey.index << 1) + 2] = block[2];
                output[(BaseCipherKey.index << 1) + 3] = block[3];
                // Each pass consumes two ints, so encoded is expected to have an even length.
                BaseCipherKey.index += 2;
            }
            result = new String(output, 0, length);
        }
        return result;
    }
}
