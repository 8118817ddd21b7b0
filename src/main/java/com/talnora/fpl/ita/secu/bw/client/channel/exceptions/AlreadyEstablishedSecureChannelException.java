/*
 * Builds the exception message by putting a prefix, rebuilt at construction time, in front of the
 * caller's text. decodeString reads the encoded values from last to first, looks each one up in
 * the static key table and subtracts shiftValue. It holds TableDecoderState.lock throughout
 * because its length and index counters are static fields of that class, which other callers can
 * share.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

import android.view.ViewConfiguration;

import com.decoder.state.TableDecoderState;

import java.io.UnsupportedEncodingException;

public class AlreadyEstablishedSecureChannelException extends SecureChannelErrorException {

    /**
     * Subtracted from every character taken from key; the cast to char wraps, so a result below
     * zero becomes a large char value.
     */
    private static int shiftValue = 106;
    private static char[] key = {};
    /**
     * addMode is tested before subtractMode, so with both flags true as initialized, the byte
     * branch is the one that runs.
     */
    private static boolean subtractMode = true;
    private static boolean addMode = true;

	// Decodes an obfuscated message prefix by looking each encoded value up in the key table, in reverse order
	private static String decodeString(String encodedChars,
			int offset, int[] encodedInts, String encodedBytes) throws java.io.UnsupportedEncodingException {
		byte[] bytes = encodedBytes != null ? encodedBytes.getBytes("ISO-8859-1") : null;
		char[] chars = encodedChars != null ? encodedChars.toCharArray() : null;
		synchronized (TableDecoderState.lock) {
			char[] keyTable = key;
			int shift = shiftValue;
			if (addMode) {
				TableDecoderState.length = bytes.length;
				char[] output = new char[TableDecoderState.length];
				for (TableDecoderState.index = 0; (TableDecoderState.index < TableDecoderState.length); TableDecoderState.index = (TableDecoderState.index + 1)) {
					// Output position i reads input position length-1-i, then uses that value plus
					// offset as the index into key; for bytes {3,5} and offset 2, output[0] is
					// key[7]-shift and output[1] is key[5]-shift. Bytes above 127 are negative in
					// Java, which lowers the index.
					output[TableDecoderState.index] =  (char) (keyTable[(bytes[(TableDecoderState.length - (1 + TableDecoderState.index))] + offset)] - shift);
				}
				return  new String(output);
			}
			if (subtractMode) {
				TableDecoderState.length = chars.length;
				char[] output = new char[TableDecoderState.length];
				for (TableDecoderState.index = 0; (TableDecoderState.index < TableDecoderState.length); TableDecoderState.index = (TableDecoderState.index + 1)) {
					output[TableDecoderState.index] =  (char) (keyTable[(chars[(TableDecoderState.length - (1 + TableDecoderState.index))] - offset)] - shift);
				}
				return  new String(output);
			}
			TableDecoderState.length = encodedInts.length;
			char[] output = new char[TableDecoderState.length];
			for (TableDecoderState.index = 0; (TableDecoderState.index < TableDecoderState.length); TableDecoderState.index = (TableDecoderState.index + 1)) {
				output[TableDecoderState.index] =  (char) (keyTable[(encodedInts[(TableDecoderState.length - (1 + TableDecoderState.index))] - offset)] - shift);
			}
			return  new String(output);
		}
	}

	public AlreadyEstablishedSecureChannelException(final String msg) throws java.io.UnsupportedEncodingException {
        super(decodeString(null, 127-(ViewConfiguration.getPressedStateDuration() >>16), (int[])null, "").intern() + msg);
    }
}
