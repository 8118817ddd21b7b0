/*
 * Defines a checked exception that records, in methodeLow, the name of the low level method that
 * failed, and exposes six public name constants built from internal tables when the class is
 * loaded. The static initializer first calls initTables to set the table and offsets, then calls
 * decode once per constant with arguments derived from platform calls and fixed offsets, and
 * interns each result. decode does its reading under the lock of XorDecoderState, whose static
 * fields hold its running position and characters, so no other decoding that uses that lock can
 * interleave with it.
 */
package com.alremex.bfi.wta.protocol.exceptions;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoding.XorDecoderState;

/**
 * Exception reporting a low level problem, together with the name of the low level method involved.
 */
public class WTALowException extends Exception {
    /**
     * Offsets set by initTables and added in decode: charOffset to the first char argument,
     * lengthBias to the length argument and indexOffset to every table index.
     */
    private static int charOffset;
    private static int lengthBias;
    private static int indexOffset;
    /**
     * decode reads from byteTable whenever it is non-null and from shortTable otherwise;
     * initTables sets only byteTable.
     */
    private static short[] shortTable;
    private static byte[] byteTable;
    private static final long serialVersionUID = 1L;
    /**
     * Each constant is assigned once, in the static block, to the interned result of decode.
     */
    public static final String FINALIZE_ACTIVATION;
    public static final String TEST_AUTHENTICATION;
    public static final String WRITE_AUTHENT_KEY;
    public static final String WRITE_CHALLENGE_KEY;
    public static final String GET_SEA_TERMINAL_INFORMATION;
    public static final String GET_CURRENT_IDENTIFIER;
    /**
     * Name of the low level method involved; setMethodeLow can replace it after construction.
     */
    private String methodeLow;

    // The constants are decoded when the class is loaded.
    static {
        // Must run first, because decode depends on the offsets and table that initTables sets.
        initTables();
        long cpuTime = android.os.Process.getElapsedCpuTime();
        // The nested conditionals reduce a long to its sign, -1, 0 or 1, so each argument is a
        // fixed offset adjusted by a small platform result rather than by the raw value.
        FINALIZE_ACTIVATION = decode(-4 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1),
                (ViewConfiguration.getScrollBarSize() >> 8) - 642774386, View.combineMeasuredStates(0, 0) + 133864386,
                (byte) Color.green(0), (short) ExpandableListView.getPackedPositionGroup(0L)).intern();

        // Here and in the next two blocks the length, first char and index arguments are split
        // into named locals, but they reach decode the same way as the inline expressions above.
        int testLength = -5 - TextUtils.indexOf("", "");
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        TEST_AUTHENTICATION = decode(testLength, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) - 642774373,
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 133864403, (byte) Gravity.getAbsoluteGravity(0, 0),
                (short) (Color.rgb(0, 0, 0) + 16777216)).intern();

        long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
        int authentLength = -9 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1);
        int authentFirstChar = TextUtils.lastIndexOf("", '0', 0, 0) - 642774368;
        long realtime = SystemClock.elapsedRealtime();
        WRITE_AUTHENT_KEY = decode(authentLength, authentFirstChar,
                133864421 - (realtime < 0L ? -1 : realtime == 0L ? 0 : 1),
                (byte) View.resolveSize(0, 0), (short) (MotionEvent.axisFromString("") + 1)).intern();

        int challengeLength = -6 - TextUtils.getOffsetAfter("", 0);
        float maxVolume = AudioTrack.getMaxVolume();
        int challengeFirstChar = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 642774370;
        int challengeIndex = TextUtils.indexOf("", '0', 0) + 133864435;
        byte challengeKey = (byte) TextUtils.getOffsetBefore("", 0);
        long uptime = SystemClock.uptimeMillis();
        WRITE_CHALLENGE_KEY = decode(challengeLength, challengeFirstChar, challengeIndex, challengeKey,
                (short) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 1)).intern();

        GET_SEA_TERMINAL_INFORMATION = decode(Gravity.getAbsoluteGravity(0, 0) + 2,
                -642774385 - KeyEvent.keyCodeFromString(""),
                (ViewConfiguration.getPressedStateDuration() >> 16) + 133864450,
                (byte) (-1 - TextUtils.indexOf("", '0', 0)), (short) KeyEvent.keyCodeFromString("")).intern();

        GET_CURRENT_IDENTIFIER = decode(-3 - (ViewConfiguration.getFadingEdgeLength() >> 16), Color.blue(0) - 642774385,
                133864474 - TextUtils.indexOf("", "", 0), (byte) View.combineMeasuredStates(0, 0),
                (short) Gravity.getAbsoluteGravity(0, 0)).intern();
    }

    public WTALowException(String methodeLow) {
        this.methodeLow = methodeLow;
    }

    public String getMethodeLow() {
        return methodeLow;
    }

    public void setMethodeLow(String methodeLow) {
        this.methodeLow = methodeLow;
    }

    /**
     * Decodes a string from the tables: each char is the previous one plus the
     * xor-masked table value, read backwards from the given index.
     */
    private static String decode(int i, int i1, int i2, byte b, short s) {
        synchronized (XorDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = lengthBias;
            int length = i + bias;
            // A biased length of exactly -1 means the real length is stored in the table at
            // indexOffset + i2; for example i = -24 with lengthBias 23 gives -1.
            boolean fromTable = length == -1;
            if (fromTable) {
                if (byteTable != null) {
                    length = (byte) (byteTable[indexOffset + i2] + bias);
                } else {
                    length = (short) (shortTable[indexOffset + i2] + bias);
                }
            }
            // A zero or negative length leaves the builder empty, so an empty string is returned.
            if (length > 0) {
                // Start index for the backward read: the last table slot of this string, one
                // further along when the length itself took a table slot. For instance, with i2 +
                // indexOffset = 0 and length 3, reading starts at index 1 and then moves to 0,
                // which gives the length - 1 values needed.
                XorDecoderState.countC = i2 + length - 2 + indexOffset + (fromTable ? 1 : 0);
                // The first char comes straight from i1 plus charOffset; only the remaining length
                // - 1 chars are taken from the table.
                XorDecoderState.charB = (char) (i1 + charOffset);
                sb.append(XorDecoderState.charB);
                XorDecoderState.charA = XorDecoderState.charB;
                for (XorDecoderState.countE = 1; XorDecoderState.countE < length; XorDecoderState.countE++) {
                    if (byteTable != null) {
                        byte value = byteTable[XorDecoderState.countC--];
                        // Each char is the previous char plus the table value shifted by s and
                        // xor-masked with b; the byte cast wraps the sum before the mask, and the
                        // char cast keeps the result within 16 bits.
                        XorDecoderState.charB = (char) (XorDecoderState.charA + ((byte) (value + s) ^ b));
                    } else {
                        short value = shortTable[XorDecoderState.countC--];
                        XorDecoderState.charB = (char) (XorDecoderState.charA + ((short) (value + s) ^ b));
                    }
                    sb.append(XorDecoderState.charB);
                    XorDecoderState.charA = XorDecoderState.charB;
                }
            }
            return sb.toString();
        }
    }

    /**
     * Sets the table and offsets that decode relies on; indexOffset offsets the large i2 values
     * passed in, and charOffset does the same for the large i1 values.
     */
    static void initTables() {
        byteTable = new byte[]{};
        lengthBias = 23;
        charOffset = 642774488;
        indexOffset = -133864386;
    }
}
