/*
 * Reads one 16-byte row of a type-1A lookup table from a file the caller has opened, with the row
 * chosen by the input byte. Each instance is tied to one table by its index. Tables sit back to
 * back from the start of the file, 4096 bytes each, so 256 rows of 16 bytes fill one table. A null
 * file raises a checked MissingParameterException, and any IOException becomes an unchecked
 * WBIOException.
 */
package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.obfuscation.strings.cipher;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.wb.client.WBIOException;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LutType1A {
	private static final int LUT_TYPE1A_SIZE = 0x1000; // 4096
	/**
	 * Row width in bits; divided by 8 it gives the 16 bytes read per call.
	 */
	public static final int OUTPUT_SIZE = 4 * 32;

	protected int lutIndex;

	public LutType1A(int lutIndex) {
		this.lutIndex = lutIndex;
	}

	public byte[] evaluate(RandomAccessFile lut, byte x) throws MissingParameterException {
		if (lut == null) {
			throw new MissingParameterException(decryptString("", (ViewConfiguration.getScrollDefaultDelay() >> 16) + 14827).intern());
		}
		final byte[] output = new byte[OUTPUT_SIZE / 8];
		try {
			// Table start is lutIndex * 4096, and masking x with 0xFF turns a negative byte into
			// 128..255 before it is scaled to a row offset; for example lutIndex 2 and x = (byte)
			// 0x80 give 8192 + 128 * 16 = 10240.
			lut.seek(lutIndex * LUT_TYPE1A_SIZE);
			lut.skipBytes((x & 0xFF) << 4);
			lut.read(output, 0, OUTPUT_SIZE / 8);
		} catch (final IOException e) {
			// The table index is appended so the message shows which table failed.
			throw new WBIOException(decryptString("", 26693 - KeyEvent.normalizeMetaState(0)).intern() + lutIndex);
		}
		// integrity counters; the division traps on an unexpected parity
		int next = counter + 63;
		int nextState = next % 128;
		state = nextState;
		if (next % 2 != 0) {
			int trap = 24 / 0;
		}
		nextState += 67;
		counter = nextState % 128;
		int parity = nextState % 2;
		return output;
	}
	private static long key = 5691174347318953468L;
	private static int state;
	private static int counter = 1;
	// decodes an obfuscated string literal
	private static String decryptString(final String str, int replacer) {
		char[] chars = null;
		if (str != null) {
			chars = str.toCharArray();
		}
		// Each character is XORed with its position times replacer and with key, keeping the low
		// 16 bits; the loop keeps its index and multiplier in cipher's fields, so it runs while
		// holding cipher.lock.
		synchronized (cipher.lock) {
			cipher.counter = replacer;
			final char[] result = new char[chars.length];
			cipher.pending = 0;
			while (cipher.pending < chars.length) {
				result[cipher.pending] = (char) (chars[cipher.pending] ^ cipher.pending * cipher.counter ^ key);
				cipher.pending++;
			}
			return new String(result);
		}
	}
}
