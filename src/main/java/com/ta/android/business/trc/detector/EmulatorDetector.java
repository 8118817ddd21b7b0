/*
 * Produces one of two constant strings from getValue, chosen by whether the device matches any of
 * five emulator signatures: product name, fingerprint prefix, manufacturer, network operator name
 * and device id. Each detect method compares one Build field or TelephonyManager value with a
 * constant produced by getCipher. All five detect methods run, in order, before the decision is
 * made. The static counters are shared by every method and every instance, and each method
 * advances them modulo 128; some branches are chosen by their parity. getCipher holds a shared
 * lock because its loop state lives in static fields of decipher.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.decipher;

/**
 * <p>
 * Reports whether the app appears to be running on an emulator.
 * </p>
 * Compares against fixed values:
 * <ul>
 *   <li>Build product</li>
 *   <li>Build fingerprint prefix</li>
 *   <li>Build manufacturer</li>
 *   <li>Network operator name</li>
 *   <li>Device id</li>
 * </ul>
 * One of two encoded values is returned depending on whether any check matched.
 */
public class EmulatorDetector extends ADetector implements IDetector {

    /**
     * Used only to look up the telephony service in detectOperatorName and detectImei.
     */
    private final Context context;
    // Rolling counters; their parity selects between equivalent and trap branches.
    private static int stateCounter = 1;
    private static int sequenceIndex;

    public EmulatorDetector(final Context context) {
        this.context = context;
    }

    @Override
    public String getValue() {
        // Default result, kept when no check matches. View.getDefaultSize(0, 0) is 0 for an
        // unspecified spec, and shifting a fade length below 65536 right by 16 gives 0, so both
        // arguments reduce to their literals.
        String result = getCipher("", "", "", -1043619193 - View.getDefaultSize(0, 0),
                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 34364)).intern();
        // Each check is computed here, before any branch, so every one runs and moves the counters
        // even when an earlier check already matched.
        final boolean productCondition = detectBuildProduct(),
                fingerprintCondition = detectBuildFingerprint(),
                manufacturerCondition = detectBuildManufacturer(),
                operatorCondition = detectOperatorName(),
                imeiCondition = detectImei();
        boolean detected;
        // The device id decides only when none of the other four checks matched; any single match
        // sets detected without consulting it.
        if (!productCondition && !fingerprintCondition && !manufacturerCondition && !operatorCondition) {
            int next = sequenceIndex + 7;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            detected = imeiCondition;
        } else {
            detected = true;
        }
        if (detected) {
            int next = stateCounter + 47;
            sequenceIndex = next % 128;
            // Swaps in the second constant. ImageFormat.getBitsPerPixel returns -1 for the unknown
            // format 0, so seedShift is 0, and a fully transparent black argb is 0, so the mask is
            // 45858.
            result = getCipher("", "", "", ImageFormat.getBitsPerPixel(0) + 1,
                    (char) (Color.argb(0, 0, 0, 0) + 45858)).intern();
            next = sequenceIndex + 59;
            stateCounter = next % 128;
        }
        return result;
    }

    /**
     * True when Build.PRODUCT equals the first constant or, failing that, the constant picked by
     * the counter parity. The counters are updated again before any true result.
     */
    private boolean detectBuildProduct() {
        if (!getCipher("", "", "", ViewConfiguration.getPressedStateDuration() >> 16,
                (char) TextUtils.getOffsetBefore("", 0)).intern().equals(Build.PRODUCT)) {
            int next = sequenceIndex + 11;
            stateCounter = next % 128;
            final boolean matches;
            if (next % 2 == 0) {
                matches = getCipher("", "", "", 1582602200 / KeyEvent.normalizeMetaState(0),
                        (char) (8623 - ViewConfiguration.getEdgeSlop() % 84)).intern().equals(Build.PRODUCT);
            } else {
                // KeyEvent.normalizeMetaState(0) is 0, so seedShift here is 1582602200.
                matches = getCipher("", "", "", KeyEvent.normalizeMetaState(0) + 1582602200,
                        (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 22720)).intern().equals(Build.PRODUCT);
            }
            if (!matches) {
                return false;
            }
        }
        int next = sequenceIndex + 107;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int quotient = 48 / 0;
        }
        return true;
    }

    private boolean detectBuildFingerprint() {
        int next = sequenceIndex + 95;
        stateCounter = next % 128;
        // Only a prefix match is needed, so any fingerprint that begins with the constant counts
        // as a hit.
        final boolean ret = (Build.FINGERPRINT).startsWith(getCipher("", "", "",
                (ViewConfiguration.getFadingEdgeLength() >> 16) - 297232866, (char) Color.alpha(0)).intern());
        next = sequenceIndex + 45;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return ret;
    }

    /**
     * Exact, case-sensitive comparison with Build.MANUFACTURER. A positive global action key
     * timeout makes Long.signum 1, so the key mask becomes 0.
     */
    private boolean detectBuildManufacturer() {
        int next = stateCounter + 63;
        sequenceIndex = next % 128;
        final int shift = 1687570957 - (ViewConfiguration.getPressedStateDuration() >> 16);
        final long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        final boolean ret = getCipher("", "", "", shift,
                (char) (Long.signum(globalActionKeyTimeout) - 1)).intern().equals(Build.MANUFACTURER);
        next = sequenceIndex + 43;
        stateCounter = next % 128;
        return ret;
    }

    private boolean detectOperatorName() {
        int next = stateCounter + 25;
        sequenceIndex = next % 128;
        boolean ret = false;
        // TextUtils.indexOf returns -1 for a char missing from an empty text and 0 for an empty
        // search string. The arguments therefore work out to 910749130 and 45237, the pair
        // detectImei passes on its odd branch, so both methods ask for the same service.
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(getCipher("", "", "",
                910749129 - TextUtils.indexOf("", '0', 0),
                (char) (TextUtils.indexOf("", "", 0) + 45237)).intern());
        // getSystemService can return null; the result then stays false instead of throwing.
        if (tm != null) {
            next = sequenceIndex + 61;
            stateCounter = next % 128;
            final String networkOperatorName = tm.getNetworkOperatorName();
            // Calling equals on the constant makes a null operator name compare false. The
            // positive elapsed realtime gives Long.signum 1, so seedShift is 1288723706.
            ret = getCipher("", "", "", Long.signum(SystemClock.elapsedRealtimeNanos()) + 1288723705,
                    (char) (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern().equals(networkOperatorName);
        }
        return ret;
    }

    /**
     * Matches the device id against a constant. A SecurityException from getDeviceId, raised when
     * phone-state permission is missing, is swallowed and leaves the result false.
     */
    private boolean detectImei() {
        TelephonyManager tm;
        int next = sequenceIndex + 33;
        stateCounter = next % 128;
        boolean ret = false;
        if (next % 2 == 0) {
            tm = ((TelephonyManager) context.getSystemService(getCipher("", "", "",
                    910749130 - (ViewConfiguration.getPressedStateDuration() - 95),
                    (char) (45237 % Color.alpha(0))).intern()));
        } else {
            tm = ((TelephonyManager) context.getSystemService(getCipher("", "", "",
                    910749130 - (ViewConfiguration.getPressedStateDuration() >> 16),
                    (char) (Color.alpha(0) + 45237)).intern()));
        }

        if (tm != null) {
            try {
                final String imei = tm.getDeviceId();
                final int shift = View.combineMeasuredStates(0, 0) + 907093608;
                final long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                ret = getCipher("", "", "", shift,
                        (char) (31993 - Long.signum(packedPosition))).intern()
                        .equals(imei);
            } catch (SecurityException ignored) {
            }
        }
        next = sequenceIndex + 19;
        stateCounter = next % 128;
        return ret;
    }

    /**
     * Mixed into every output char. XOR with a long widens the expression, and the cast back to
     * char keeps only its low 16 bits.
     */
    private static long xorKeyLong = -1763940295042431669L;
    private static int xorKeyInt;
    private static char xorKeyChar;

    /**
     * Decodes an obfuscated string constant.
     */
    private static String getCipher(String key, String seed, String encoded, final int seedShift, final char keyMask) {

        // key and seed must each hold at least four chars, because the loop reads positions 0 to 3
        // of both copies. A null argument leaves a null array, which fails on clone or on length.
        char[] data = encoded != null ? encoded.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] out;

        // The loop counter and scratch value are static fields of decipher, so the lock keeps
        // concurrent decodes from overwriting each other.
        synchronized ( decipher.lock ) {

            // Cloning leaves the caller's arrays untouched. Only the first key char is masked and
            // only the third seed char is offset by seedShift, truncated to 16 bits.
            char[] state = ( char[] ) keyChars.clone();
            char[] iv = ( char[] ) seedChars.clone();
            state[0] = ( char ) ( state[0] ^ keyMask );
            iv[2] += ( char ) seedShift;

            out = new char[data.length];

            for ( decipher.counterB = 0; decipher.counterB < out.length; decipher.counterB++ ) {

                // The indices rotate with the loop counter. At 0, n1 is 2 and n2 is 3; at 1, n1 is
                // 3 and n2 is 0. Each step therefore reads the seed slot written in the step
                // before it.
                final int n1 = ( decipher.counterB + 2 ) % 4;
                final int n2 = ( decipher.counterB + 3 ) % 4;

                // The state char times 32718 is computed as an int. The remainder modulo 65535
                // becomes the new state char, and the next line keeps the quotient as a carry in
                // the seed array.
                decipher.charValue = ( char ) ( ( iv[n1] + state[decipher.counterB % 4] * 32718 ) % 65535 );

                iv[n2] = ( char ) ( ( iv[n1] + state[n2] * 32718 ) / 65535 );
                state[n2] = decipher.charValue;

                // Each output char is the input XORed with the fresh state char and the three
                // static keys.
                out[decipher.counterB] = ( char ) ( data[decipher.counterB] ^ state[n2] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar );

            }

        }

        return new String(out);
    }

}
