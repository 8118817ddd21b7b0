/*
 * Holds the outcome of a TRC request and serializes it with Gson. getResult turns the script into
 * a JSON string and wraps it, together with the result text, in a TRCResponseString inside a
 * TRCResponseContainer. It then serializes that container as the returned string, so the script
 * appears as embedded JSON text rather than a nested object. If any of these steps yields null, a
 * decoded message is appended to a monitoring event, the event is marked failed and null is
 * returned. Only a fully built string marks the event successful. decodeString rebuilds those
 * messages from the static tables under DeltaDecoderState's lock.
 */
package com.ta.android.business.trc.protocol;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.gson.Gson;
import com.strings.state.DeltaDecoderState;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

public class TRCResponse {
    private static short[] shortTable;
    private static byte[] byteTable = {};
    private static int lengthBias = 43;
    private static int charBase = -1425801839;
    private static int tableBase = 2091947594;

    /**
     * Defaults to false; getResult neither reads nor sets it.
     */
    private boolean success = false;
    private String result;
    /**
     * Starts as an empty TRCScript and has no setter, so callers fill it in place through
     * getScript.
     */
    private TRCScript script = new TRCScript();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TATRC.getTag(),
                Monitor.Method.GET_RESULT);

        Gson gson = new Gson();
        // Gson writes the whole script, including its lines and res lists, as one JSON string.
        String encodedScript = gson.toJson(script);

        if (encodedScript == null) {
            // The arguments are computed from system values at call time and feed decodeString's
            // length seed, first character, table offset, xor key and addend.
            monitorEvent.appendMessage(decodeString(
                    (ViewConfiguration.getFadingEdgeLength() >> 16) - 31,
                    1425801954 - (ViewConfiguration.getTapTimeout() >> 16),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 2091947594,
                    (byte) (ViewConfiguration.getScrollBarSize() >> 8),
                    (short) (7 - (android.os.Process.myPid() >> 22))
            ).intern());
            monitorEvent.fail();

            return null;
        }

        // result stays null until setResult is called, so calling getResult earlier yields null
        // and a failed event.
        if (result == null) {
            monitorEvent.appendMessage(decodeString(
                    -31 - (ViewConfiguration.getEdgeSlop() >> 16),
                    TextUtils.indexOf("", '0') + 1425801954,
                    -2091947583 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    (byte) ExpandableListView.getPackedPositionGroup(0),
                    (short) ((ViewConfiguration.getEdgeSlop() >> 16) + 31)
            ).intern());
            monitorEvent.fail();

            return null;
        }

        TRCResponseString response = new TRCResponseString();
        response.setResult(this.result);
        // The script is stored as JSON text, so the final output nests an escaped JSON string
        // inside the outer JSON.
        response.setScript(encodedScript);

        TRCResponseContainer resultString = new TRCResponseContainer();
        resultString.setItems(response);

        String encodedResultString = gson.toJson(resultString);

        if (encodedResultString == null) {
            monitorEvent.appendMessage(decodeString(
                    Long.signum(SystemClock.elapsedRealtimeNanos()) - 32,
                    TextUtils.indexOf("", "") + 1425801950,
                    View.MeasureSpec.getMode(0) - 2091947572,
                    (byte) (Long.signum(android.os.Process.getElapsedCpuTime()) - 1),
                    (short) (-87 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))
            ).intern());
            monitorEvent.fail();

            return null;
        }

        // Reached only when all three null checks passed.
        monitorEvent.success();

        return encodedResultString;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public TRCScript getScript() {
        return script;
    }

    // Decodes an obfuscated string constant: each character is the previous one plus a keyed table value.
    private static String decodeString(int lengthSeed, int firstChar, int offset, byte xorKey, short addend) {
        String str;
        synchronized (DeltaDecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // lengthBias is added to lengthSeed. A sum of -1 means the length is instead read from
            // the table at tableBase plus offset.
            int length = lengthSeed + lengthBias;
            boolean lengthFromTable = length == -1;
            if (lengthFromTable) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The cast wraps the biased length into the byte range.
                    length = (byte) (bytes[tableBase + offset] + lengthBias);
                } else {
                    length = (short) (shortTable[tableBase + offset] + lengthBias);
                }
            }
            // A zero or negative length yields an empty string.
            if (length > 0) {
                // The table is then walked backwards from this position, one entry for each
                // character after the first.
                DeltaDecoderState.offset = offset + length - 2 + tableBase + (lengthFromTable ? 1 : 0);
                // The first char comes directly from firstChar plus charBase; only the later chars
                // use the table.
                DeltaDecoderState.current = (char) (firstChar + charBase);
                sb.append(DeltaDecoderState.current);
                DeltaDecoderState.previous = DeltaDecoderState.current;
                DeltaDecoderState.count = 1;
                while (DeltaDecoderState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DeltaDecoderState.offset--];
                        // Each step adds the keyed entry to the previous char. With previous 'a'
                        // (97), value 3, addend 1 and xorKey 0, the next char is 97 + 4, which is
                        // 'e'.
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = shortTable[DeltaDecoderState.offset--];
                        DeltaDecoderState.current = (char) (DeltaDecoderState.previous + ((short) (value + addend) ^ xorKey));
                    }
                    sb.append(DeltaDecoderState.current);
                    DeltaDecoderState.previous = DeltaDecoderState.current;
                    DeltaDecoderState.count++;
                }
            }
            str = sb.toString();
        }
        return str;
    }
}
