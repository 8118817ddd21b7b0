/*
 * Hashes three bundled asset files by reading them with getAssetsFile, joining their bytes in the
 * order a, c, d and passing the result to hashB64. The asset paths and the fallback value are
 * built by transformChars, which shifts, rotates and optionally reverses chars. Each call creates
 * a monitoring event. An IOException from any read is recorded on that event and makes the method
 * return the fallback value. transformChars uses static scratch fields of AppNameUtils, so it runs
 * under that class's lock.
 */
package com.ta.android.business.trc.detector;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoder.state.AppNameUtils;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;

/**
 * Returns a Base64 hash value of three asset files.
 * A fixed fallback value is returned if any of them cannot be read.
 */
public class HashOfJSCDetector extends ADetector implements IDetector {

    private final Context context;

    public HashOfJSCDetector(final Context context) {
        this.context = context;
    }

    /**
     * The asset files named below are concatenated and the result is hashed.
     * Reading stops at the first file that fails; the monitor event is then marked as failed.
     *
     * @return the Base64 hash of the concatenated files, or a fallback value if reading fails.
     */
    @Override
    public String getValue() {
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.HASH_OF_JSC_DETECTOR,
                false
        );
        final byte[] aBytes;
        final byte[] cBytes;
        final byte[] dBytes;
        // getOffsetBefore at offset 0 returns 0 and lastIndexOf on an empty text returns -1,
        // giving shift 130 and rotate 7. Uptime is positive, so the length is 28.
        final String aPath = transformChars(TextUtils.getOffsetBefore("", 0) + 130, false, "",
                TextUtils.lastIndexOf("", '0', 0, 0) + 8, 29 - Long.signum(SystemClock.uptimeMillis())).intern();

        // resolveOpacity returns the shared value when both opacities are equal, and
        // AudioTrack.getMinVolume() is 0.0. This path therefore uses shift 130, rotate 9 and
        // length 29.
        final int cShift = TextUtils.indexOf("", "") + 130;
        final int cRotate = Drawable.resolveOpacity(0, 0) + 9;
        final float minVolume = AudioTrack.getMinVolume();
        final String cPath = transformChars(cShift, false, "", cRotate,
                (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 29).intern();
        final String dPath = transformChars(View.resolveSize(0, 0) + 133, false, "",
                19 - (ViewConfiguration.getPressedStateDuration() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 32).intern();

        final String toHash;

        try {
            aBytes = getAssetsFile(context, aPath);
            cBytes = getAssetsFile(context, cPath);
            dBytes = getAssetsFile(context, dPath);

            // The buffer is sized from all three lengths and the copies sit back to back: c starts
            // at a's length, and d starts after a and c.
            final byte[] resultBytes = new byte[aBytes.length + cBytes.length + dBytes.length];

            System.arraycopy(aBytes, 0, resultBytes, 0, aBytes.length);
            System.arraycopy(cBytes, 0, resultBytes, aBytes.length, cBytes.length);
            System.arraycopy(dBytes, 0, resultBytes, aBytes.length + cBytes.length, dBytes.length);

            toHash = hashB64(resultBytes);

        } catch ( IOException ex ) {
            // After a failed read, toHash is never set. The exception message is added to the
            // event before the event is marked failed, and the method returns early.
            event.appendMessage(ex.getMessage());
            event.fail();
            // The fallback is reversed after rotation. Elapsed CPU time is never negative, so its
            // signum rotates the chars by one place or not at all.
            final String fallback = transformChars(135 - (ViewConfiguration.getJumpTapTimeout() >> 16), true, "",
                    Long.signum(android.os.Process.getElapsedCpuTime()),
                    6 - Long.signum(ViewConfiguration.getZoomControlsTimeout())).intern();
            stateCounter = (sequenceIndex + 47) % 128;
            return fallback;
        }

        sequenceIndex = (stateCounter + 111) % 128;
        stateCounter = (sequenceIndex + 47) % 128;

        return toHash;
    }

    // Rolling counters shared by the obfuscated control flow.
    private static int sequenceIndex = 1;
    private static int stateCounter;
    /**
     * Subtracted from each char after the shift is added, so the net offset is shift - 31. With
     * shift 130 that is 99.
     */
    private static int shiftKey2 = 31;

    /**
     * Decodes an obfuscated string constant by shifting, rotating and optionally reversing its characters.
     */
    private static String transformChars(final int shift, final boolean reverse, String encoded, final int rotate, final int size) {

        // source must hold at least size chars. A null encoded leaves source null, so the first
        // read fails whenever size is positive.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (AppNameUtils.lock){

            final char[] out = new char[size];
            for (AppNameUtils.pendingC =0; AppNameUtils.pendingC< size; AppNameUtils.pendingC++){
                AppNameUtils.pendingA = source[AppNameUtils.pendingC];
                // Char arithmetic wraps modulo 65536, so each result stays a 16-bit value.
                out[AppNameUtils.pendingC ] =(char) (AppNameUtils.pendingA +shift);
                out[AppNameUtils.pendingC]-=shiftKey2;

            }

            // Rotates left by rotate places: with size 5 and rotate 2, abcde becomes cdeab. A
            // rotate larger than size makes arraycopy throw; zero or a negative value skips the
            // step.
            if( rotate > 0 ){

                AppNameUtils.pendingB = rotate;
                char[] temp = new char[size];

                System.arraycopy( out, 0, temp, 0, size );

                System.arraycopy( temp, 0, out, size - AppNameUtils.pendingB, AppNameUtils.pendingB );
                System.arraycopy( temp, AppNameUtils.pendingB, out, 0, size- AppNameUtils.pendingB );

            }

            // Reversal runs last, after the shift and the rotation.
            if(reverse){
                char[] temp = new char[size];
                for(AppNameUtils.pendingC =0 ;  AppNameUtils.pendingC < size ; AppNameUtils.pendingC++){
                    temp[AppNameUtils.pendingC] = out[size - AppNameUtils.pendingC -1];
                }
                return new String(temp);
            }
            else{
                return new String(out);
            }
        }
    }


}
