/*
 * Provides the shared helpers for detectors: hashing and Base64-encoding byte arrays, and reading
 * whole files from app assets or the file system into memory. hashB64 and hash each open a
 * monitoring event and start from a decoded default string. On null input they append a decoded
 * message and fail the event; otherwise they delegate to CryptoEngineComponent. getAssetsFile and
 * getFile both read through inputStreamToByteArray. Every method steps the static counters
 * flowIndex and flowCounter. The static block must call initShiftKey before the first
 * decodeString, because decoding subtracts shiftKey from every character.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.lorrivel.state.AppNameUtils;
import com.ta.android.business.cec.CryptoEngineComponent;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ADetector {
    // Control-flow state shared by the methods of this class.
    private static int flowIndex = 1;
    /**
     * Assigned only by initShiftKey and subtracted from every character in decodeString, so it
     * must be set before any string is decoded.
     */
    private static int shiftKey;
    /**
     * Decoded once with the same arguments that hashB64 and hash use for their default result, so
     * it matches the value those methods return for null input.
     */
    public static final String DEFAULT_VALUE;
    private static int flowCounter;

    static {
        // Runs first so that the decodeString call just below sees shiftKey as 44 rather than 0.
        initShiftKey();
        // With the platform returning 0 from resolveOpacity(0, 0), 0.0 from getMinVolume and 0
        // from normalizeMetaState(0), the call gets offset 148, rotation 2 and length 5.
        int offset = Drawable.resolveOpacity(0, 0) + 148;
        float minVolume = AudioTrack.getMinVolume();
        DEFAULT_VALUE = decodeString(offset, true, "", 2 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                KeyEvent.normalizeMetaState(0) + 5).intern();
        // flowIndex starts at 1, so state is 108, flowCounter becomes 108 and, being even, the
        // throw is skipped when the class loads.
        int state = flowIndex + 107;
        flowCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the Base64 form of the digest of data, or the decoded default when data is null; the
     * default path records the failure on the monitoring event instead of throwing.
     */
    protected String hashB64(byte[] data) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.HASH_B64, false);
        // The shifted timeouts evaluate to 0, giving the same 148, true, 2, 5 arguments as
        // DEFAULT_VALUE; this value is kept unchanged when data is null.
        String result = decodeString(KeyEvent.getDeadChar(0, 0) + 148, true, "",
                2 - (ViewConfiguration.getDoubleTapTimeout() >> 16), (ViewConfiguration.getTapTimeout() >> 16) + 5).intern();
        if (data == null) {
            int state = flowCounter + 15;
            flowIndex = state % 128;
            int offset;
            int rotation;
            int length;
            // The parity of flowCounter + 15 picks which argument set is decoded into the failure
            // message.
            if (state % 2 != 0) {
                offset = 143 - KeyEvent.normalizeMetaState(0);
                rotation = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 8;
                float maxVolume = AudioTrack.getMaxVolume();
                length = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 10;
            } else {
                offset = 23282 >> KeyEvent.normalizeMetaState(0);
                rotation = 84 >>> (ViewConfiguration.getScrollDefaultDelay() >> 49);
                float maxVolume = AudioTrack.getMaxVolume();
                length = (maxVolume > 2.0F ? 1 : maxVolume == 2.0F ? 0 : -1) + 55;
            }
            event.appendMessage(decodeString(offset, false, "", rotation, length).intern());
            event.fail();
        } else {
            // Raw digest bytes from the crypto engine are passed through b64, so hashB64 and b64
            // agree on encoding.
            result = b64(new CryptoEngineComponent().hash(data));
        }
        int exitState = flowIndex + 115;
        flowCounter = exitState % 128;
        if (exitState % 2 == 0) {
            return result;
        }
        throw null;
    }

    /**
     * Delegates Base64 encoding to the crypto engine with flag 0, then steps the shared counters
     * without using the parity.
     */
    protected String b64(byte[] data) {
        String encoded = new CryptoEngineComponent().encodeB64(data, 0);
        int state = flowCounter + 103;
        flowIndex = state % 128;
        int parity = state % 2;
        return encoded;
    }

    /**
     * Same flow as hashB64, but the digest is turned into text by formatHash instead of Base64.
     */
    protected String hash(byte[] data) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.HASH, false);
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // convertQuartSecToDecDegrees(0) is 0.0 and Color.blue(0) is 0, so the arguments again
        // come to offset 148, rotation 2, length 5.
        String result = decodeString((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 148, true,
                "", 2 - (ViewConfiguration.getScrollDefaultDelay() >> 16), Color.blue(0) + 5).intern();
        if (data == null) {
            int state = flowCounter + 57;
            flowIndex = state % 128;
            // The parity of flowCounter + 57 selects which encoded argument set forms the appended
            // failure message.
            event.appendMessage((state % 2 == 0
                    ? decodeString(24242 >>> TextUtils.getTrimmedLength(""), false,
                    "", 94 % TextUtils.indexOf("", 'J'),
                    27 >> ExpandableListView.getPackedPositionChild(0L))
                    : decodeString(TextUtils.getTrimmedLength("") + 143, false,
                    "", TextUtils.indexOf("", '0') + 9,
                    ExpandableListView.getPackedPositionChild(0L) + 12)).intern());
            event.fail();
        } else {
            CryptoEngineComponent cryptoEngineComponent = new CryptoEngineComponent();
            result = cryptoEngineComponent.formatHash(cryptoEngineComponent.hash(data));
            int state = flowIndex + 103;
            flowCounter = state % 128;
            int parity = state % 2;
        }
        return result;
    }

    /**
     * Loads an entire asset into memory; an IOException from open or read goes to the caller
     * unchanged.
     */
    protected byte[] getAssetsFile(Context context, String path) throws IOException {
        int state = flowCounter + 117;
        flowIndex = state % 128;
        int parity = state % 2;
        byte[] content;
        try {
            InputStream open = context.getAssets().open(path);
            content = inputStreamToByteArray(open);
            open.close();
        } catch (IOException e) {
            throw e;
        }
        int exitState = flowIndex + 7;
        flowCounter = exitState % 128;
        int exitParity = exitState % 2;
        return content;
    }

    /**
     * Same as getAssetsFile but opens a file system path; read errors go to the caller.
     */
    protected byte[] getFile(String path) throws IOException {
        byte[] content;
        try {
            FileInputStream fileInputStream = new FileInputStream(path);
            content = inputStreamToByteArray(fileInputStream);
            fileInputStream.close();
        } catch (IOException e) {
            throw e;
        }
        int state = flowCounter + 87;
        flowIndex = state % 128;
        int parity = state % 2;
        return content;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, for example 2500 bytes arrive as 1024, 1024
     * and 452. The input stream is left open for the caller to close.
     */
    private byte[] inputStreamToByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int state = flowCounter + 9;
        flowIndex = state % 128;
        int parity = state % 2;
        int read;
        do {
            read = inputStream.read(buffer);
            if (read != -1) {
                int loopState = flowIndex + 57;
                flowCounter = loopState % 128;
                // Only the count just read is written, because the last chunk usually fills the
                // buffer only in part.
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } while (read != -1);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        byteArrayOutputStream.close();
        return byteArray;
    }

    // Decodes an embedded string: shifts each character, rotates the result and optionally reverses it.
    private static String decodeString(int offset, boolean reverse, String encoded, int rotation, int length) {
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // The index, current character and rotation live in shared AppNameUtils fields, so the
        // lock keeps concurrent decodes from corrupting each other.
        synchronized (AppNameUtils.lock) {
            char[] decoded = new char[length];
            AppNameUtils.index = 0;
            while (AppNameUtils.index < length) {
                AppNameUtils.current = encodedChars[AppNameUtils.index];
                // The net shift per character is offset minus shiftKey, for example 148 - 44 =
                // 104.
                decoded[AppNameUtils.index] = (char) (AppNameUtils.current + offset);
                decoded[AppNameUtils.index] = (char) (decoded[AppNameUtils.index] - shiftKey);
                AppNameUtils.index++;
            }
            // Left rotation: with length 5 and rotation 2, "abcde" becomes "cdeab". Rotation must
            // not exceed length.
            if (rotation > 0) {
                AppNameUtils.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - AppNameUtils.rotation, AppNameUtils.rotation);
                System.arraycopy(copy, AppNameUtils.rotation, decoded, 0, length - AppNameUtils.rotation);
            }
            // Reversal happens after rotation, so "cdeab" then becomes "baedc".
            if (reverse) {
                char[] reversed = new char[length];
                AppNameUtils.index = 0;
                while (AppNameUtils.index < length) {
                    reversed[AppNameUtils.index] = decoded[(length - AppNameUtils.index) - 1];
                    AppNameUtils.index++;
                }
                decoded = reversed;
            }
            return new String(decoded);
        }
    }

    /**
     * Sets the key that decodeString subtracts; the static initializer calls it before any decode.
     */
    static void initShiftKey() {
        shiftKey = 44;
    }
}
