package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

import android.view.ViewConfiguration;

import com.strings.decoder.BlockDecoderState;
import com.talnora.fpl.ita.secu.bw.client.safe.SafeState;

/**
 * Represents an exception raised when the Safe object cannot perform the
 * requested operation because Safe state is not compatible.
 * 
 */
public class SafeStateException extends SafeException {

	private static char mask4= 0xB942;
	private static char mask3= 0x6BD3;
	private static char mask1= 0xCFE9;
	private static char mask2= 0x46E3;

	/**
	 * Constructor.
	 *
	 * @param message The error message.
	 * @param state The <code>SafeState</code> in which <code>Safe</code> was during
	 *        the method implementation.
	 */
	public SafeStateException(String message, SafeState state) {
		super(String.format(decryptString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 51).intern(), message, state.toString()));
	}

	// Decodes an obfuscated string by deciphering it in blocks of two chars.
	private static String decryptString(String th, int ko_IC) {
		char[] floatData= null;
		if (th!=null)
			floatData= th.toCharArray();
		String fPtrStart;
		synchronized (BlockDecoderState.lock) { 
			char[] cs= new char[floatData.length];
			BlockDecoderState.index= 0;
			char[] V= new char[2];
			while (BlockDecoderState.index < floatData.length) {
				V[0]= floatData[BlockDecoderState.index];
				V[1]= floatData[BlockDecoderState.index + 1];
				int N= 0xe370;
				for (int A= 0; A < 16; ++A) {
					V[1] -= ((((V[0] << 4) + mask4) ^ (V[0] + N))
							^ ((V[0] >>> 5) + mask3));
					V[0] -= ((((V[1] << 4) + mask2) ^ (V[1] + N))
							^ ((V[1] >>> 5) + mask1));
					N -= 0x9e37;
				}
				cs[BlockDecoderState.index]= V[0];
				cs[BlockDecoderState.index + 1]= V[1];
				BlockDecoderState.index+= 2;
			}
			fPtrStart= new String(cs, 0, ko_IC);
		}
		return fPtrStart;
	}
}
