/*
 * Puts a string rebuilt from a slice of the static table in front of the caller's message before
 * handing it to the superclass. A failure from getBytes propagates as a checked exception, so
 * decodeString and the constructor both declare it.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

import com.decoder.state.BitDecoderState;

import java.io.UnsupportedEncodingException;

public class InvalidOperationSecureChannelException extends SecureChannelErrorException {
	private static char[] table = {};

	// Decodes an obfuscated message prefix from the table: bit expansion, rotation, optional reversal and shift
	private static String decodeString(String encoded, boolean reverse, int[] params) throws java.io.UnsupportedEncodingException {
		byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
		synchronized (BitDecoderState.lock) {
			int offset = params[0];
			int count = params[1];
			int shift = params[2];
			int rotation = params[3];
			char[] source = table;
			// params holds offset, count, shift and rotation in that order; count characters
			// starting at offset are copied, so offset+count must lie within table.
			char[] chars = new char[count];
			System.arraycopy(source, offset, chars, 0, count);
			if (bytes != null) {
				char[] decoded = new char[count];
				char previous = '\0';
				for (BitDecoderState.index = 0; (BitDecoderState.index < count); BitDecoderState.index = (BitDecoderState.index + 1)) {
					if (bytes[BitDecoderState.index] == 1) {
						decoded[BitDecoderState.index] =  (char) ((chars[BitDecoderState.index] << 1) + 1 - previous);
					} else {
						decoded[BitDecoderState.index] =  (char) ((chars[BitDecoderState.index] << 1) - previous);
					}
					previous = decoded[BitDecoderState.index];
				}
				chars = decoded;
			}
			// The steps run in a fixed order: bit expansion, rotation, reversal, then shift.
			// Rotation and reversal do not commute, so reordering them would change the output.
			if (rotation > 0) {
				char[] copy = new char[count];
				System.arraycopy(chars, 0, copy, 0, count);
				System.arraycopy(copy, 0, chars, count - rotation, rotation);
				System.arraycopy(copy, rotation, chars, 0, count - rotation);
			}
			if (reverse) {
				char[] reversed = new char[count];
				for (BitDecoderState.index = 0; (BitDecoderState.index < count); BitDecoderState.index = (BitDecoderState.index + 1)) {
					reversed[BitDecoderState.index] = chars[(count - BitDecoderState.index - 1)];
				}
				chars = reversed;
			}
			if (shift > 0) {
				for (BitDecoderState.index = 0; (BitDecoderState.index < count); BitDecoderState.index = (BitDecoderState.index + 1)) {
					// Lowers each character by params[2], the same value as shift, and only when
					// shift is positive; char subtraction wraps below zero.
					chars[BitDecoderState.index] = (char) (chars[BitDecoderState.index] - params[2]);
				}
			}
			return  new String(chars);
		}
	}

	/**
	 * Constructs an <code>InvalidOperationSecureChannelException</code> error and provides its
	 * message.
	 *
	 */
	public InvalidOperationSecureChannelException(final String msg) throws java.io.UnsupportedEncodingException {
        super(decodeString("", false, new int[0]).intern() + msg);
    }
}
