/*
 * Builds its String constants once, when the class loads, rather than from literals. The static
 * block first sets the key table and multiplier through initKeys. It then passes each constant's
 * length, cypher char and table offset to d, which XORs table entries into characters while
 * holding a shared lock. The nested Causes strings are plain literals.
 */
package com.talnora.fpl.ita.secu.bw.client.exceptions;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoding.shared.DecoderState;

/**
 * This class contains the detailed log messages of the problems encountered.
 */
public class ErrorMessages {
    /**
     * Seed for the check at the end of the static block; with its starting value of 1, that check
     * computes 100.
     */
    private static int counter = 1;
    private static long keyMultiplier;
    private static char[] keyChars;

    /**
     * Configure secret data pool fail
     */
    public static final String CONF_DATA_POOL;
    
    /**
     * Already loaded
     */
    public static final String ALREADY_LOADED;
    
    /**
     * Not loaded
     */
    public static final String NOT_LOADED;
    
    /**
     * Not initialized
     */
    public static final String NOT_INITIALIZED;
    
    /**
     * Missing argument
     */
    public static final String MISSING_ARGUMENT;
    
    /**
     * Invalid argument
     */
    public static final String INVALID_ARGUMENT;

    /**
     * Assigned once in the static block as (counter + 99) % 128, which is 100 when counter is 1.
     */
    private static int counterRemainder;

    /**
     * Constants to explain precisely the cause fo the problem
     */
    public class Causes {
        /**
         * These are compile-time constants, so reading them does not need the static block;
         * CryptoArgumentChecker passes them as the cause of an InvalidArgumentCryptoException.
         */
        public static final String EMPTY_OR_NULL_STRING_ARGUMENT_MSG = "the string argument is null or empty";
        public static final String NULL_ARGUMENT_MSG = "the argument is null";
    }
    /**
     * Panic mode cannot be set twice
     */
    public static final String SAME_PANIC;

    /**
     * Panic mode is activated
     */
    public static final String PANICKED;
    
    /**
     * No compromises
     */
    public static final String NO_COMPROMISES;

    /**
     * Initialize keys for decryption
     */
    static void initKeys()
    {
        // keyChars is the table d indexes from off, and keyMultiplier scales each character index
        // before the XOR.
        keyChars = new char[]{};
        keyMultiplier = -372604618549433444l;
    }

    static {
        // Must come first, since every d call below reads keyChars and keyMultiplier.
        initKeys();

        // Each argument to d is computed at load time from Android framework calls with fixed
        // inputs; the nested ternaries reduce a float or long to its sign, -1, 0 or 1.
        int samePanicLength = 32 - Color.alpha(0);
        float pointLength = PointF.length(0.0F, 0.0F);
        float samePanicFloat = TypedValue.complexToFloat(0);
        // intern() returns the pooled instance, so identical text shares one String.
        SAME_PANIC = d(samePanicLength, (char) (33755 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)),
                samePanicFloat > 0.0F ? 1 : samePanicFloat == 0.0F ? 0 : -1).intern();

        int panickedLength = 36 - ExpandableListView.getPackedPositionType(0L);
        float panickedFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        PANICKED = d(panickedLength, (char) (51834 - (panickedFraction > 0.0F ? 1 : panickedFraction == 0.0F ? 0 : -1)),
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 31).intern();

        NO_COMPROMISES = d(48 - TextUtils.getCapsMode("", 0, 0),
                (char) (ExpandableListView.getPackedPositionType(0L) + 19394),
                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 68).intern();

        int confDataPoolLength = android.os.Process.getGidForName("") + 32;
        float confDataPoolFloat = TypedValue.complexToFloat(0);
        CONF_DATA_POOL = d(confDataPoolLength, (char) (confDataPoolFloat > 0.0F ? 1 : confDataPoolFloat == 0.0F ? 0 : -1),
                View.getDefaultSize(0, 0) + 116).intern();

        ALREADY_LOADED = d(38 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (AndroidCharacter.getMirror('0') + 16953), 146 - TextUtils.indexOf("", '0', 0, 0)).intern();

        NOT_LOADED = d(34 - (ViewConfiguration.getPressedStateDuration() >> 16),
                (char) (-1 - MotionEvent.axisFromString("")), TextUtils.lastIndexOf("", '0', 0, 0) + 186).intern();

        float scrollFriction = ViewConfiguration.getScrollFriction();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        NOT_INITIALIZED = d(40 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                219 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern();

        MISSING_ARGUMENT = d(42 - (ViewConfiguration.getTapTimeout() >> 16),
                (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                258 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();

        INVALID_ARGUMENT = d((ViewConfiguration.getScrollDefaultDelay() >> 16) + 32,
                (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 300).intern();

        // With counter at 1, next is 100, which is even, so the ternary yields 60 and the block is
        // skipped.
        int next = counter + 99;
        counterRemainder = next % 128;
        if ((next % 2 != 0 ? 99 : 60) == 99) {
            try {
                // Integer division by zero throws ArithmeticException, and rethrowing it from a
                // static initializer makes class loading fail with ExceptionInInitializerError.
                int unused = 65 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /*
     * Decodes a message of the given length from the key table, starting at the given offset
     */
    private static String d(final int len, final char cypher_text, final int off)
    {

        String res;
        // DecoderState.index is a shared static field used as the loop counter, so holding
        // DecoderState.lock keeps another decoder from moving it mid-loop.
        synchronized (DecoderState.lock)
        {
            // Reads keyChars from off to off + len - 1, so off + len must not exceed the table
            // length.
            final char[] temp_cln_res = new char[len]; 
            for (DecoderState.index = 0; DecoderState.index < len; DecoderState.index++)
            { 
                // The long product may wrap, and the char cast keeps only the low 16 bits; at
                // index 0 the product is 0, so the first character is keyChars[off] ^ cypher_text.
                temp_cln_res[DecoderState.index] =
                    (char) (int) (keyChars[DecoderState.index + off] ^ (long) DecoderState.index * keyMultiplier ^ cypher_text);
            } 
            res = new String(temp_cln_res);
        }

        return res;
    }

}
