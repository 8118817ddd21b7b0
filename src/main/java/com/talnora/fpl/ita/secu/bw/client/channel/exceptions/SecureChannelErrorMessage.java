/*
 * Holds the secure channel error message constants as interned strings, each built once at class
 * load by one of two decoding routines. The static initializer calls initFields first to set the
 * key and data buffer that both routines read. decryptString XORs a decoded char array using its
 * first four chars and the key. decryptStringWithParams copies a slice of data and may rebuild it
 * from a byte pattern, rotate, reverse and shift it. Each routine holds a library lock while it
 * moves that library's static position cursors, and failures in the second are rethrown unchecked
 * through sneakyThrow.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.exceptions;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.decoding.strings.BlackWhiteAPI;
import com.decoding.strings.CharDecoder;

public class SecureChannelErrorMessage {

	/**
	 * Shared buffer that decryptStringWithParams slices by offset and length; assigned in
	 * initFields.
	 */
	private static char[] data;
	/**
	 * Mixed into every output char of decryptString and passed to CharDecoder.decode; assigned in
	 * initFields.
	 */
	private static long key;
	private static int counter = 1;
	private static int sequence;
	public static final String NOT_SUPPORTED_SECURECHANNELSUITE;
	public static final String SC_POOL_ERROR;
	public static final String NO_CONTEXT;
	public static final String SECURE_CHANNEL_DISPOSED;
	public static final String INVALID_ARGUMENT;
	public static final String NOT_SUPPORTED_PARAMETERS;
	public static final String SECURE_CHANNEL_NOT_ESTABLISHED;
	public static final String NO_SECURE_CHANNEL_SUITE;
	public static final String FAILED_AUTHENTICATION;
	public static final String SECURE_CHANNEL_NOT_FOUND;
	public static final String NULL_ARGUMENT;
	public static final String SECURE_CHANNEL_TYPE_NOT_SUPPORTED;
	public static final String ERROR_ENCODING;
	public static final String NO_ACCEPTED_SUITES;
	public static final String SECURE_CHANNEL_ALREADY_ESTABLISHED;
	public static final String NOT_SUPPORTED_VERSION;
	public static final String NEITHER_READY_NOR_ISWAITING;
	public static final String INTERNAL_ERROR;
	public static final String INVALID_OPERATION;
	static {
		// Must come before every decode call, because both routines read key and data.
		initFields();
		NEITHER_READY_NOR_ISWAITING = decryptString("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern();
		NO_CONTEXT = decryptString("", -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern();
		SC_POOL_ERROR = decryptString("", View.combineMeasuredStates(0, 0)).intern();
		NOT_SUPPORTED_VERSION = decryptString("", -1 - TextUtils.indexOf("", '0', 0, 0)).intern();
		SECURE_CHANNEL_NOT_ESTABLISHED = decryptString("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern();
		INVALID_OPERATION = decryptString("", Color.argb(0, 0, 0, 0)).intern();
		SECURE_CHANNEL_NOT_FOUND = decryptString("", ViewConfiguration.getWindowTouchSlop() >> 8).intern();
		SECURE_CHANNEL_DISPOSED = decryptStringWithParams("", false, new int[]{}).intern();
		SECURE_CHANNEL_TYPE_NOT_SUPPORTED = decryptString("", Color.blue(0)).intern();
		FAILED_AUTHENTICATION = decryptString("", ViewConfiguration.getJumpTapTimeout() >> 16).intern();
		NO_ACCEPTED_SUITES = decryptStringWithParams("", true, new int[]{}).intern();
		NO_SECURE_CHANNEL_SUITE = decryptStringWithParams("", true, new int[]{}).intern();
		NULL_ARGUMENT = decryptStringWithParams("", false, new int[]{}).intern();
		NOT_SUPPORTED_PARAMETERS = decryptStringWithParams("", false, new int[]{}).intern();
		INTERNAL_ERROR = decryptString("", MotionEvent.axisFromString("") + 1).intern();
		ERROR_ENCODING = decryptStringWithParams("", true, new int[]{}).intern();
		INVALID_ARGUMENT = decryptStringWithParams("", false, new int[]{}).intern();
		NOT_SUPPORTED_SECURECHANNELSUITE = decryptStringWithParams("", false, new int[]{}).intern();
		SECURE_CHANNEL_ALREADY_ESTABLISHED = decryptStringWithParams("", false, new int[]{}).intern();
		// With counter at 1, i1 is 86, so sequence becomes 86 and, since 86 is even, the ternary
		// yields 37 and the branch is skipped.
		int i1 = counter + 85;
		sequence = i1 % 128;
		if ((i1 % 2 != 0 ? 89 : 37) != 37) {
			try {
				((SecureChannelErrorMessage) null).hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	// Decodes a string whose first four chars seed the XOR mask of the remaining chars.
	private static String decryptString(String str, int i) {
		char[] chars = str != null ? str.toCharArray() : null;
		// The lock keeps other users of CharDecoder's static position and index fields from moving
		// them while this loop uses them as cursors.
		synchronized (CharDecoder.lock) {
			char[] decoded = CharDecoder.decode(key, chars, i);
			CharDecoder.position = 4;
			while (CharDecoder.position < decoded.length) {
				CharDecoder.index = CharDecoder.position - 4;
				// The char at position p is XORed with the seed char at p % 4 and with (p - 4) *
				// key, and the cast keeps the low 16 bits; at p = 5 the seed char is 1 and the
				// multiplier is 1.
				decoded[CharDecoder.position] = (char) (decoded[CharDecoder.position] ^ (decoded[CharDecoder.position % 4] ^ (CharDecoder.index * key)));
				CharDecoder.position++;
			}
			// Drops the four seed chars, so the result has length decoded.length - 4.
			return new String(decoded, 4, decoded.length - 4);
		}
	}

	// params: start offset in data, length, value to subtract, rotation amount.
	private static String decryptStringWithParams(String str, boolean reverse, int[] params) {
		try {
			byte[] bytes = str != null ? str.getBytes("") : null;
			synchronized (BlackWhiteAPI.lock) {
				int i5 = params[0];
				int i6 = params[1];
				int i7 = params[2];
				int i8 = params[3];
				char[] source = data;
				char[] chars = new char[i6];
				// Takes data[i5, i5 + i6); an out-of-range offset or length throws and is caught
				// below.
				System.arraycopy(source, i5, chars, 0, i6);
				if (bytes != null) {
					char[] decoded = new char[i6];
					BlackWhiteAPI.position = 0;
					char c = 0;
					while (BlackWhiteAPI.position < i6) {
						// Each char is twice the stored char, plus one where the matching byte is
						// 1, minus the previous output char; stored 50, byte 1 and previous 40
						// give 61.
						if (bytes[BlackWhiteAPI.position] != 1) {
							decoded[BlackWhiteAPI.position] = (char) ((chars[BlackWhiteAPI.position] << 1) - c);
						} else {
							decoded[BlackWhiteAPI.position] = (char) ((chars[BlackWhiteAPI.position] << 1) + 1 - c);
						}
						c = decoded[BlackWhiteAPI.position];
						BlackWhiteAPI.position += 1;
					}
					chars = decoded;
				}
				// Left-rotates by i8: copy[i8..] moves to the front and copy[0, i8) to the end, so
				// "abcde" with i8 = 2 becomes "cdeab".
				if (i8 > 0) {
					char[] copy = new char[i6];
					System.arraycopy(chars, 0, copy, 0, i6);
					System.arraycopy(copy, 0, chars, i6 - i8, i8);
					System.arraycopy(copy, i8, chars, 0, i6 - i8);
				}
				if (reverse) {
					char[] reversed = new char[i6];
					BlackWhiteAPI.position = 0;
					while (BlackWhiteAPI.position < i6) {
						reversed[BlackWhiteAPI.position] = chars[(i6 - BlackWhiteAPI.position) - 1];
						BlackWhiteAPI.position += 1;
					}
					chars = reversed;
				}
				// Subtracts params[2], which is i7, from every char, but only when it is positive.
				if (i7 > 0) {
					BlackWhiteAPI.position = 0;
					while (BlackWhiteAPI.position < i6) {
						chars[BlackWhiteAPI.position] = (char) (chars[BlackWhiteAPI.position] - params[2]);
						BlackWhiteAPI.position += 1;
					}
				}
				return new String(chars);
			}
		} catch (Throwable th) {
			throw sneakyThrow(th);
		}
	}

	/**
	 * The static initializer relies on this running before any string is decoded.
	 */
	static void initFields() {
		key = 12865822767408274L;
		data = new char[]{};
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
