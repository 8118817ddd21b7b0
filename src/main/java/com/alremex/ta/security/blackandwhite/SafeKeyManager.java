/*
 * Checks through the API manager whether the keys have expired and, if so, renews them by
 * reinitialising the safe while keeping its identifier, public key, app name and profiles.
 * checkKeysExpiration is the entry point: it opens a monitor event, calls renewKeysOnly only on
 * expiry, and marks the event as success or failure. A BlackAndWhiteException or SafeException
 * from either step is recorded on the event and rethrown as an IntegrityException. The private
 * static decode helper builds the expiry message from a character table while holding the lock of
 * BitDecoderState.
 */
package com.alremex.ta.security.blackandwhite;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.ta.security.blackandwhite.exception.BlackAndWhiteException;
import com.strings.decoder.BitDecoderState;
import com.ta.android.business.exceptions.IntegrityException;
import com.ta.android.business.safe.SafeTA;
import com.ta.android.business.safe.exception.SafeException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class SafeKeyManager {

    /**
     * Character table that decode copies slices from; the offset and length passed to decode must
     * fall inside it or arraycopy throws.
     */
    private static char[] encodedChars = {};

    /**
     * Supplies both the expiry check and the safe reinitialisation used during renewal.
     */
    private final BlackAndWhiteAPIManager blackAndWhiteAPIManager;

    /**
     * Safe whose contents are saved, cleared and restored around a renewal; it is not final, but
     * only the constructor assigns it.
     */
    private SafeTA safe;

    public SafeKeyManager(SafeTA safe, BlackAndWhiteAPIManager blackAndWhiteAPIManager) {
        super();
        this.safe = safe;
        this.blackAndWhiteAPIManager = blackAndWhiteAPIManager;
    }

    /**
     * Runs the check and any renewal inside one monitor event; success is recorded both when
     * nothing expired and when renewal completed. Exceptions other than the two caught types
     * propagate without the event being marked failed.
     */
    public void checkKeysExpiration() throws IntegrityException {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.CHECK_KEYS_EXPIRATION);

        try {
            boolean expired = blackAndWhiteAPIManager.checkExpirationDate();//b&w API
            if (expired){
                // The interned message is appended before renewal starts, so it is on the event
                // even if renewal then throws.
                event.appendMessage(decode(new int[]{}, false, "").intern());
                renewKeysOnly();
            }
            event.success();
        } catch (BlackAndWhiteException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            // Keeps the API exception's own return code so callers see the original cause.
            throw new IntegrityException(e.getMessage(), Monitor.Method.CHECK_KEYS_EXPIRATION, e.getReturnCodeSDK());
        } catch (SafeException e) {
            event.appendMessage(e.getMessage());
            event.fail();
            // Safe failures carry no return code of their own, so SAFE_FAILED is used.
            throw new IntegrityException(e.getMessage(), Monitor.Method.CHECK_KEYS_EXPIRATION, ReturnCodeSDK.SAFE_FAILED);
        }
    }

    /**
     * Reads the safe's identifier, public key, app name and profiles, clears the safe, asks the
     * API manager to reinitialise it, then writes the saved values back. If a getter throws,
     * nothing has been cleared yet; if reinitialisation throws, the finally block still restores
     * the data and the exception then reaches checkKeysExpiration.
     */
    private void renewKeysOnly() throws SafeException, BlackAndWhiteException {

        //renew keys

        //get all safe's data
        String currentIdentifier = safe.getCurrentIdentifier();
        String publicKey = safe.getPublicKey();
        String appName = safe.getAppName();
        Map<String, Map<SafeTA.ProfileElement, String>> allProfiles = safe.getAllProfiles();

        //clear the safe
        safe.clear();

        try {
            //reinitialize the safe through the black and white API
            blackAndWhiteAPIManager.reinitSafe();
        } finally {
            //put back previous safe's data, also when the reinitialization failed
            safe.setPublicKey(publicKey);
            safe.setAppName(appName);
            safe.setAllElementToProfile(allProfiles);
            safe.setCurrentIdentifier(currentIdentifier);
        }
    }

    // Decodes an obfuscated string taken from the character table.
    private static String decode(int[] params, boolean reverse, String bits) {
        // A null bits skips the bit-merge stage; a non-null one needs at least length bytes, each
        // compared against 1. ISO-8859-1 turns each char below 256 into one byte.
        byte[] bitBytes = bits != null ? bits.getBytes(StandardCharsets.ISO_8859_1) : null;
        // Every stage uses the static BitDecoderState.index as its loop counter, so the whole
        // decode holds this lock to stop concurrent callers from moving each other's position.
        synchronized (BitDecoderState.lock) {
            // params holds offset, length, shift and rotation in that order and needs at least
            // four entries.
            int offset = params[0];
            int length = params[1];
            int shift = params[2];
            int rotation = params[3];
            char[] table = encodedChars;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bitBytes != null) {
                char[] decoded = new char[length];
                BitDecoderState.index = 0;
                char previous = '\0';
                while (BitDecoderState.index < length) {
                    if (bitBytes[BitDecoderState.index] == 1) {
                        // Each output char is twice the table char, plus one when its bit is 1,
                        // minus the previous output char; table chars 3 and 5 with bits 1 and 0
                        // give 6+1-0=7, then 10-7=3.
                        decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) + 1 - previous);
                    } else {
                        decoded[BitDecoderState.index] = (char) ((chars[BitDecoderState.index] << 1) - previous);
                    }
                    previous = decoded[BitDecoderState.index];
                    BitDecoderState.index++;
                }
                chars = decoded;
            }
            // Rotates left by rotation: with length 5 and rotation 2, abcde becomes cdeab. A
            // rotation above length makes split negative and arraycopy throws.
            if (rotation > 0) {
                char[] copy = new char[length];
                System.arraycopy(chars, 0, copy, 0, length);
                int split = length - rotation;
                System.arraycopy(copy, 0, chars, split, rotation);
                System.arraycopy(copy, rotation, chars, 0, split);
            }
            // Reversal runs after rotation, so swapping these two stages would change the result.
            if (reverse) {
                char[] reversed = new char[length];
                BitDecoderState.index = 0;
                while (BitDecoderState.index < length) {
                    reversed[BitDecoderState.index] = chars[length - BitDecoderState.index - 1];
                    BitDecoderState.index++;
                }
                chars = reversed;
            }
            // Subtracts shift, read again as params[2], from every char; a char below shift wraps
            // to a high value because the cast keeps only the low 16 bits.
            if (shift > 0) {
                BitDecoderState.index = 0;
                while (BitDecoderState.index < length) {
                    chars[BitDecoderState.index] = (char) (chars[BitDecoderState.index] - params[2]);
                    BitDecoderState.index++;
                }
            }
            return new String(chars);
        }
    }
}
