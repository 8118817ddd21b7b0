/*
 * Produces a Wi-Fi MAC label, starting from a decoded default. It looks up the Wi-Fi manager
 * through the application context and reads the current connection info. When a non-empty MAC
 * address is found, its hashB64 digest is returned instead. A null manager, connection info or
 * address leaves the default in place, and the service name and default come from the
 * extractIV-based decrypt under its lock.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.ViewConfiguration;

import com.crypto.strings.extractIV;

/**
 * Get the hashed MAC address of the Wi-Fi connection.
 */
public class MacAddressWifiDetector extends ADetector implements IDetector {
    private static long key = -4845147906444851975L;
    // State of the obfuscated control flow.
    private static int flowSeed;
    private static int flowState = 1;
    private final Context context;

    public MacAddressWifiDetector(Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        String label = decrypt("", 1 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern();
        // WifiManager is fetched from the application context, because on older Android versions
        // fetching it from an activity context could leak that activity.
        Context ctx = context.getApplicationContext();
        final WifiManager wifiManager = (WifiManager) ctx.getSystemService(decrypt("",
                1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern());
        if (null != wifiManager) {
            int step = flowSeed + 3;
            flowState = step % 128;
            if (step % 2 == 0) {
                // Trap branch of the obfuscated control flow
                wifiManager.getConnectionInfo();
                ((MacAddressWifiDetector) null).superHashCode();
                throw null;
            }
            final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (null != wifiInfo) {
                int nextStep = flowState + 95;
                flowSeed = nextStep % 128;
                int nextParity = nextStep % 2;
                // On recent Android versions getMacAddress returns a fixed placeholder instead of
                // the real address, and that value would be hashed like any other.
                final String macAddress = wifiInfo.getMacAddress();
                if (null != macAddress) {
                    int checkStep = flowState + 17;
                    flowSeed = checkStep % 128;
                    if (checkStep % 2 != 0) {
                        // Trap branch of the obfuscated control flow
                        macAddress.isEmpty();
                        throw null;
                    }
                    if (!macAddress.isEmpty()) {
                        // Only the digest leaves the method; the raw address is never returned.
                        label = hashB64(macAddress.getBytes());
                    }
                }
            }
        }
        return label;
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(String encoded, int shift) {
        // Same mask scheme: each char after the four mask chars is XORed with mask[index % 4] and
        // (index - 4) * key.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (extractIV.lock) {
            char[] buffer = extractIV.expand(key, chars, shift);
            extractIV.index = 4;
            while (extractIV.index < buffer.length) {
                extractIV.offset = extractIV.index - 4;
                buffer[extractIV.index] = (char) (buffer[extractIV.index] ^ buffer[extractIV.index % 4] ^ extractIV.offset * key);
                extractIV.index++;
            }
            result = new String(buffer, 4, buffer.length - 4);
        }
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
