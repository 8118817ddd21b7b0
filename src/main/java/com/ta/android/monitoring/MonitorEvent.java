/*
 * Collects the outcome of one monitored action and reports it to Diagtool and the trace log. The
 * constructor takes category and source from Monitor and, when tracing is on, opens a Diagtool
 * stack whose id is kept in stackId. appendMessage and finish(success, msgSuffix) build up
 * message, and success() or fail() then closes the stack with that message and writes one log
 * line. Any DiagtoolException is caught and written through Log.trace instead of being thrown.
 * Fixed texts such as keys, separators and placeholders come from decode.
 */
package com.ta.android.monitoring;

import com.ta.android.diagtool.Diagtool;
import com.ta.android.diagtool.exception.DiagtoolException;

import java.util.HashMap;
import java.util.Map;

/**
 * Data model to jointly store information and forward it to Diagtool
 *
 */
public class MonitorEvent {

    /**
     * Copied once from Monitor's static fields in the constructor and not read from Monitor again.
     */
    private final String category;
    private final String source;
    private String logTag;
    private String methodName;
    private String message;
    /**
     * succeeded becomes true only in success(). tracing decides whether the stack calls and
     * aggregate reach Diagtool.
     */
    private boolean succeeded, tracing;
    private int stackId;

    /**
     * Inputs to decode, where each constant text is a slice of encodedChars chosen by a start
     * index and a length.
     */
    private static long decodeKey = -4563863390907556076L;
    private static char[] encodedChars = "".toCharArray();

    /**
     * Creates a new Monitoring entry with logTag and source.
     *
     * @param logTag Identifies the class that created the event.
     * @param meth Identifies the method that started the action.
     * @param enableTracing If Diagtool should be informed about started and ended actions
     */
    MonitorEvent(final String logTag, final Monitor.Method meth, boolean enableTracing) {
        // Assigned before the try because final fields must be set on every path, including the
        // one through the catch.
        category = Monitor.category;
        source = Monitor.source;
        try {
            this.logTag = logTag;
            this.methodName = meth.getName();
            // Starts empty so that appendMessage can tell the first piece, which needs no
            // separator, from later ones.
            this.message = "";
            this.succeeded = false;
            this.tracing = enableTracing;
            if (tracing) {
                // If startStack throws, the fields above are already set, so the event can still
                // collect messages and finish.
                this.stackId = Diagtool.getInstance().startStack(logTag, methodName);
            }
        } catch (DiagtoolException _e) {
            Log.trace(decode('\0', 0, 3).intern(), decode('\0', 3, 26).intern() + _e.getMessage());
        }
    }

    /**
     * Append a new message to the event
     *
     * @param msg the message to add to the event
     */
    public boolean appendMessage(String msg) {
        // Null and empty inputs become fixed placeholder texts, so something is still appended.
        if (msg == null) {
            msg = decode('\uab83', 29, 6).intern();
        } else if (msg.isEmpty()) {
            msg = decode('\0', 35, 7).intern();
        }
        // The separator goes only between pieces. After "a" then "b", message is "a", the
        // separator, then "b".
        if (!message.isEmpty()) {
            message += decode('\0', 46, 2).intern();
        }

        // Removes one fixed sequence from the piece before it is stored.
        msg = msg.replace(decode('\0', 42, 1).intern(), "");
        message += msg;
        return true;
    }

    /**
     * Converts through String.valueOf, so 42 is appended as "42".
     */
    public boolean appendMessage(final int msg) {
        return appendMessage(String.valueOf(msg));
    }

    public boolean appendMessage(final boolean msg) {
        return appendMessage(String.valueOf(msg));
    }

    /**
     * Finish the event as succeeded or failed and log it
     *
     */
    public void finish(boolean success) {
        if (success) {
            success();
        } else {
            fail();
        }
    }

    /**
     * Finish the event as succeeded or failed and log it
     *
     * @param msgSuffix text to put in front of the accumulated messages
     */
    public void finish(boolean success, String msgSuffix) {
        // Null and empty prefixes get the same placeholders as in appendMessage.
        if (msgSuffix == null) {
            msgSuffix = decode('\uab83', 29, 6).intern();
        } else if (msgSuffix.isEmpty()) {
            msgSuffix = decode('\0', 35, 7).intern();
        }

        msgSuffix = msgSuffix.replace(decode('\0', 42, 1).intern(), "");
        if (!message.isEmpty()) {
            // The prefix goes in front of the messages already collected, with a separator only if
            // there are any. "x" with message "a" gives "x", the separator, then "a".
            message = (msgSuffix + decode('\0', 43, 3).intern()) + message;
        } else {
            message = msgSuffix + message;
        }
        finish(success);
    }

    /**
     * Mark the event as succeeded and log it
     */
    public void success() {
        // succeeded is set only after successStack returns. If it throws, no event line is logged,
        // only the error.
        try {
            if (tracing) {
                Diagtool.getInstance().successStack(stackId, message);
            }
            succeeded = true;
            logEvent();
        } catch (DiagtoolException _e) {
            Log.trace(decode('\0', 0, 3).intern(), decode('\0', 48, 22).intern() + _e.getMessage());
        }
    }

    public void fail() {
        try {
            if (tracing) {
                Diagtool.getInstance().failStack(stackId, message);
            }
            // succeeded is left unchanged, so the logged line takes the not-succeeded marker
            // unless success() ran earlier.
            logEvent();
        } catch (DiagtoolException _e) {
            Log.trace(decode('\0', 0, 3).intern(), decode('\0', 70, 19).intern() + _e.getMessage());
        }
    }

    public void sendInformation(final String userGroup, final String ethernet, final String ip, final String tumid) {
        try {
            Diagtool _diagtool = Diagtool.getInstance();
            Map<String, String> _info = new HashMap<String, String>();
            // Six entries sent as one map under the TA tag. The last two repeat the event's
            // category and source.
            _info.put(decode('\0', 89, 10).intern(), userGroup);
            _info.put(decode('\u4279', 99, 11).intern(), ethernet);
            _info.put(decode('\uce72', 110, 6).intern(), ip);
            _info.put(decode('\uc137', 116, 6).intern(), tumid);
            _info.put(decode('\0', 122, 10).intern(), category);
            _info.put(decode('\u0fe4', 132, 10).intern(), source);
            _diagtool.setInfo(Monitor.Tags.TA.getTag(), _info);
        } catch (DiagtoolException _e) {
            Log.trace(decode('\0', 0, 3).intern(), decode('\0', 70, 19).intern() + _e.getMessage());
        }
    }

    public void aggregate(final String name, final String printedValue, final String rawValue) {
        // Defaults are no unit and isOutcome true.
        aggregate(name, printedValue, rawValue, null, true);
    }

    public void aggregate(final String name, final String printedValue, final String rawValue, final boolean isOutcome) {
        aggregate(name, printedValue, rawValue, null, isOutcome);
    }

    public void aggregate(final String name, final String printedValue, final String rawValue, String unit, final boolean isOutcome) {
        // Does nothing at all when tracing is off.
        if (tracing) {
            try {
                Diagtool.getInstance().aggregate(name, printedValue, rawValue, unit, isOutcome);
            } catch (DiagtoolException e) {
                Log.trace(decode('\0', 0, 3).intern(), decode('\u5c1e', 142, 24).intern() + e.getMessage());
            }
        }
    }

    /**
     * Log the event
     */
    private void logEvent() {
        String result, resultMsg;
        // Builds the line from a fixed opening, one of two markers chosen by succeeded, a closing
        // piece, the method name, and then the separator and message if message is not empty.
        resultMsg = decode('\0', 166, 1).intern();
        resultMsg += this.succeeded ? decode('\0', 167, 2).intern() : decode('\0', 169, 2).intern();
        resultMsg += decode('\0', 171, 2).intern();
        result = resultMsg + this.methodName;
        if (!this.message.isEmpty()) {
            result = result + decode('\0', 43, 3).intern() + this.message;
        }
        Log.trace(this.logTag, result);
    }

    private static String decode(char offset, int keyStart, int encodedLength){
        final char[] keyChars = new char[encodedLength];
        for (int encodedCharId = 0; encodedCharId < encodedLength; encodedCharId++) {
            // For index i the char is encodedChars[keyStart+i] XOR the int-truncated i*decodeKey
            // XOR offset, cast to char. At i=0 the key term is 0, so the first char is
            // encodedChars[keyStart] ^ offset.
            keyChars[encodedCharId] = (char) ((encodedChars[keyStart + encodedCharId] ^
                    ((int) (encodedCharId * decodeKey))) ^ offset);
        }
        return new String(keyChars);
    }
}
