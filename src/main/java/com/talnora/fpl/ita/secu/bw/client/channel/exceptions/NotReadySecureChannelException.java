/*
 * Puts a prefix built from a character string in front of the caller's message. decodeString adds
 * addend to each of the first length characters and subtracts shiftValue, then rotates the result
 * left and optionally reverses it. It holds ShiftDecoderState.lock because the index, current and
 * rotation fields it uses are shared statics.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.decoder.state.ShiftDecoderState;

public class NotReadySecureChannelException extends SecureChannelErrorException {
	private static int shiftValue = 131;

	// Decodes an obfuscated message prefix: per-character shift, rotation and optional reversal
	private static String decodeString(String encoded, int addend, int rotation, boolean reverse, int length) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		synchronized (ShiftDecoderState.lock) {
			char[] output = new char[length];
			// length is passed separately, and the loop reads chars[i] for each i below it, so
			// encoded must hold at least length characters; any extra characters are ignored.
			for (ShiftDecoderState.index = 0; (ShiftDecoderState.index < length); ShiftDecoderState.index = (ShiftDecoderState.index + 1)) {
				ShiftDecoderState.current = chars[ShiftDecoderState.index];
				output[ShiftDecoderState.index] =  (char) (ShiftDecoderState.current + addend);
				// The net change per character is addend minus 131, so an addend of 200 raises a
				// char of 10 to 79.
				output[ShiftDecoderState.index] -= shiftValue;
			}
			if (rotation > 0) {
				ShiftDecoderState.rotation = rotation;
				char[] copy = new char[length];
				System.arraycopy(output, 0, copy, 0, length);
				System.arraycopy(copy, 0, output, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
				System.arraycopy(copy, ShiftDecoderState.rotation, output, 0, length - ShiftDecoderState.rotation);
			}
			if (reverse) {
				char[] reversed = new char[length];
				for (ShiftDecoderState.index = 0; (ShiftDecoderState.index < length); ShiftDecoderState.index = (ShiftDecoderState.index + 1)) {
					reversed[ShiftDecoderState.index] = output[(length - ShiftDecoderState.index - 1)];
				}
				output = reversed;
			}
			return  new String(output);
		}
	}

	/**
	 * Constructs an <code>NotReadySecureChannelException</code> error and provides its
	 * message.
	 *
	 */
	public NotReadySecureChannelException(final String msg) {
        super(decodeString("", 223+KeyEvent.normalizeMetaState(0), 7-Color.green(0), false, 33+TextUtils.indexOf("", '0')).intern() + msg);
    }
}
