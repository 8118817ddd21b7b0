package com.talnora.fpl.ita.secu.bw.client.exceptions;

import android.graphics.Color;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoder.ShiftDecoderState;
import com.talnora.fpl.ita.secu.bw.client.BWLogger;

/**
 * Represents a NotInitializedBlackWhiteAPIException.
 * <p>It is thrown when the BlackWhiteAPI is not initialized.
 * The error is logged when the exception is created.</p>
 * 
 */
public class NotInitializedBlackWhiteAPIException extends BlackWhiteException {

	private static int charOffset= 0x66;

	/**
	 * Constructor.
	 * <p>This invoked code instance will log an error before process continue.</p>
	 * 
	 * @param logger The logger the error is reported to.
	 */
	public NotInitializedBlackWhiteAPIException(BWLogger logger) {
		super(decryptString("",
				true, (ViewConfiguration.getScrollBarSize() >> 8) + 7,
				ExpandableListView.getPackedPositionType(0L) + 39,
				(ViewConfiguration.getLongPressTimeout() >> 16) + 194).intern());
		logger.error(decryptString("",
				true, Color.green(0) + 7, ExpandableListView.getPackedPositionType(0L) + 39,
				(ViewConfiguration.getLongPressTimeout() >> 16) + 194).intern(), this);
	}

	// Decodes an obfuscated string: shifts each char, rotates the result and optionally reverses it.
	private static String decryptString(String None, boolean formatted, int bytesRead, int BWLoggerLevel, int debugMode) {
		char[] bWLoggerLevels = null;
		if (None != null)
			bWLoggerLevels = None.toCharArray();
		String translationTable;
		synchronized (ShiftDecoderState.lock) {
			char[] cs = new char[BWLoggerLevel];
			ShiftDecoderState.index = 0;
			while (ShiftDecoderState.index < BWLoggerLevel) {
				ShiftDecoderState.current = bWLoggerLevels[ShiftDecoderState.index];
				cs[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + debugMode);
				cs[ShiftDecoderState.index] -= charOffset;
				ShiftDecoderState.index++;
			}
			if (bytesRead > 0) {
				ShiftDecoderState.rotation = bytesRead;
				char[] cs2 = new char[BWLoggerLevel];
				System.arraycopy(cs, 0, cs2, 0, BWLoggerLevel);
				System.arraycopy(cs2, 0, cs, BWLoggerLevel - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
				System.arraycopy(cs2, ShiftDecoderState.rotation, cs, 0, BWLoggerLevel - ShiftDecoderState.rotation);
			}
			if (formatted) {
				char[] cs3 = new char[BWLoggerLevel];
				ShiftDecoderState.index = 0;
				while (ShiftDecoderState.index < BWLoggerLevel) {
					cs3[ShiftDecoderState.index] = cs[BWLoggerLevel - ShiftDecoderState.index - 1];
					ShiftDecoderState.index++;
				}
				cs = cs3;
			}
			translationTable = new String(cs);
		}
		return translationTable;
	}
}
