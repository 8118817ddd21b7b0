/*
 * Supplies four string constants, built once in the static initializer by decodeString from a
 * table of deltas. initTables must run first, because decodeString reads byteTable, lengthBias,
 * charBase and indexBase. Each decodeString argument is computed from platform calls on fixed
 * inputs, such as Color.alpha(0), which is 0. The private constructor leaves only static access.
 */
package com.alremex.bfi.sea.wrapper.common;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lorrivel.support.StringDecodeState;

public class SeaReturnCode {

    private static int charBase;
    private static int indexBase;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int lengthBias;
    private static int flowCounter = 1;
    public static final String UNKNOWN_ALIAS;
    public static final String TECHNICAL_ERROR;
    public static final String MIGRATION_FAILED;
    public static final String OK;
    private static int flowIndex;

    static {
        // Must precede every decodeString call, which would otherwise see a null table and zero
        // offsets.
        initTables();
        int firstChar = 1592191795 - Color.alpha(0);
        long uptimeMillis = SystemClock.uptimeMillis();
        // On a running device uptimeMillis is positive, so its sign is 1 and length is -68; adding
        // lengthBias 70 gives a char count of 2.
        int length = -67 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        byte xorKey = (byte) (7 - KeyEvent.getDeadChar(0, 0));
        float minVolume = AudioTrack.getMinVolume();
        UNKNOWN_ALIAS = decodeString(firstChar, length, xorKey, (short) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 25),
                1703478811 - Color.alpha(0)).intern();
        TECHNICAL_ERROR = decodeString(1592191795 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 68, (byte) (-81 - Color.argb(0, 0, 0, 0)),
                (short) (-14 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                1703478811 - TextUtils.lastIndexOf("", '0', 0)).intern();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        MIGRATION_FAILED = decodeString(1592191795 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                -68 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                (byte) ((KeyEvent.getMaxKeyCode() >> 16) - 84), (short) (Color.alpha(0) + 78),
                1703478812 - MotionEvent.axisFromString("")).intern();
        int okFirstChar = (ViewConfiguration.getJumpTapTimeout() >> 16) + 1592191786;
        int okLength = Color.blue(0) - 69;
        byte okXorKey = (byte) (-125 - View.resolveSizeAndState(0, 0, 0));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        OK = decodeString(okFirstChar, okLength, okXorKey, (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 115),
                1703478814 - (android.os.Process.myPid() >> 22)).intern();
        int step = flowCounter + 97;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Private so the class is never instantiated; it only holds constants.
     */
    private SeaReturnCode() {
    }

    /**
     * Decodes an obfuscated string from the delta table.
     */
    private static String decodeString(int firstChar, int length, byte xorKey, short addend, int offset) {
        String result;
        // The lock guards position, current, previous and index, which are static fields shared by
        // all decodes. The char count is length plus lengthBias, and only a count of -1 makes the
        // method read the real count from the table at indexBase plus offset. A count of zero or
        // less gives an empty string.
        synchronized (StringDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = lengthBias;
            int charCount = length + bias;
            int adjust = 0;
            int fromTable;
            if (charCount == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                // byteTable is used when set; shortTable is the fallback only when byteTable is
                // null.
                byte[] bytes = byteTable;
                if (bytes != null) {
                    charCount = (byte) (bytes[indexBase + offset] + bias);
                } else {
                    charCount = (short) (shortTable[indexBase + offset] + bias);
                }
            }
            if (charCount > 0) {
                // Reading runs backwards from the last slot of this string's entries; when the
                // count came from the table the +1 skips that count slot. For UNKNOWN_ALIAS,
                // offset plus indexBase is 0 and the count is 2, so position starts at 0 and one
                // value is read.
                StringDecodeState.position = offset + charCount - 2 + indexBase + (fromTable != 0 ? 1 : adjust);
                // The first char comes straight from firstChar plus charBase; each later char is
                // the previous one plus a transformed table value.
                StringDecodeState.current = (char) (firstChar + charBase);
                sb.append(StringDecodeState.current);
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.index = 1;
                while (StringDecodeState.index < charCount) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[StringDecodeState.position--];
                        // The cast to byte wraps value plus addend into the signed byte range
                        // before the XOR, so the result can be a negative step from the previous
                        // char.
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = shortTable[StringDecodeState.position--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (value + addend) ^ xorKey));
                    }
                    sb.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.index++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * charBase and indexBase cancel the large firstChar and offset arguments passed in the static
     * initializer, which brings table positions back near zero.
     */
    static void initTables() {
        byteTable = new byte[]{-33, -67, 7, 0, 0, 0, 0};
        lengthBias = 70;
        charBase = -1592191738;
        indexBase = -1703478811;
    }
}
