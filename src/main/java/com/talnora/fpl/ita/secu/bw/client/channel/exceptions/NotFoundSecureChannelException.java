package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

import android.view.MotionEvent;

import com.decoder.state.XorDecoderState;

public class NotFoundSecureChannelException extends SecureChannelErrorException {
    private static long mask = -2438927387625543068L;

	// Decodes an obfuscated message prefix by XOR with a position-dependent step and a fixed mask
	private static String decodeString(String encoded, int step) {
		char[] chars = encoded != null ? encoded.toCharArray() : null;
		synchronized (XorDecoderState.lock) {
			XorDecoderState.step = step;
			char[] output = new char[chars.length];
			for (XorDecoderState.index = 0; (XorDecoderState.index < chars.length); XorDecoderState.index = (XorDecoderState.index + 1)) {
				output[XorDecoderState.index] =  (char) (chars[XorDecoderState.index] ^  (XorDecoderState.index * XorDecoderState.step) ^  (int) mask);
			}
			return  new String(output);
		}
	}

	/**
	 * Constructs an <code>NotFoundSecureChannelException</code> error and provides its
	 * message.
	 *
	 */
	public NotFoundSecureChannelException(final String msg) {
        super(decodeString("", 59234+MotionEvent.axisFromString("")).intern() + msg);
    }
}
