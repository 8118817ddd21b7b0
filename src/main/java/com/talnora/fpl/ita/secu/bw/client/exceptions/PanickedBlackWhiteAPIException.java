package com.talnora.fpl.ita.secu.bw.client.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.strings.decoder.XorDecoderState;
import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Represents a PanickedBlackWhiteAPIException.
 * <p>It is thrown when the BlackWhiteAPI is in a panicked state.
 * The error is logged when the exception is created.</p>
 * 
 */
public class PanickedBlackWhiteAPIException extends BlackWhiteException {

	private static long xorKey= -8288205091112100775L;
	private static char[] encryptedChars = {};

	/**
	 * Constructor.
	 * <p>This invoked code instance will log an error before process continue.</p>
	 * 
	 * @param logger The logger the error is reported to.
	 */
	public PanickedBlackWhiteAPIException(BWLogger logger) {
		super(decryptChars(-16777180 - Color.rgb(0, 0, 0), (char)View.resolveSize(0,0), KeyEvent.normalizeMetaState(0)).intern());
		logger.error(decryptChars(MotionEvent.axisFromString("") + 37, (char)View.getDefaultSize(0,0),
				TextUtils.lastIndexOf("", '0') + 1).intern(), this);
	}

	// Decodes an obfuscated string by XOR-ing the stored chars with a position-dependent key.
	private static String decryptChars(int d0len, char d1len, int offset) {
		synchronized(XorDecoderState.lock) {
			char d0[] = new char[d0len];
			XorDecoderState.index = 0;
			while(XorDecoderState.index < d0len) {
				d0[XorDecoderState.index] = (char)(encryptedChars[XorDecoderState.index + offset] ^ XorDecoderState.index * xorKey ^ d1len);
				XorDecoderState.index++;
			}
			return new String(d0);
		}
	}
}
