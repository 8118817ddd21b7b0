/*
 * Reads one 4-byte row of a type-2 lookup table from a caller-supplied file, indexed by the input
 * byte. Type-2 tables are 1024 bytes each (256 rows of 4 bytes) and follow a region of
 * AesCipher.t1Size bytes. A null file raises MissingParameterException, and a failed seek, skip or
 * read becomes a WBIOException that carries the table index.
 */
package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

import android.view.View;

import com.obfuscation.strings.cipher;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.wb.client.WBIOException;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LutType2 {
	private static final int LUT_TYPE2_SIZE = 0x400; // 1024
	/**
	 * Row width in bits, so each call returns 32 / 8 = 4 bytes.
	 */
	public static final int OUTPUT_SIZE = 32;

	protected int lutIndex;

	public LutType2(int lutIndex) {
		this.lutIndex = lutIndex;
	}

	public byte[] evaluate(RandomAccessFile lut, byte x) throws MissingParameterException {
		// integrity counters; the division traps on an unexpected parity
		int next = state + 93;
		counter = next % 128;
		if (next % 2 == 0) {
			int trap = 47 / 0;
		}
		if (lut == null) {
			throw new MissingParameterException(decryptString("", 7019 - View.resolveSizeAndState(0, 0, 0)).intern());
		}
		final byte[] output = new byte[OUTPUT_SIZE / 8];
		try {
			// This table starts at t1Size + lutIndex * 1024, and (x & 0xFF) * 4 then selects the
			// row; lutIndex 3 with x = (byte) 0xFF lands at t1Size + 3072 + 1020, the last row of
			// the fourth table.
			lut.seek(AesCipher.t1Size + lutIndex * LUT_TYPE2_SIZE);
			lut.skipBytes((x & 0xFF) << 2);
			lut.read(output, 0, OUTPUT_SIZE / 8);
		} catch (final IOException e) {
			throw new WBIOException(decryptString("", View.resolveSize(0, 0) + 5393).intern() + lutIndex);
		}
		int nextState = counter + 49;
		state = nextState % 128;
		int parity = nextState % 2;
		return output;
	}
	private static long key = 4781698623494580826L;
	private static int state;
	private static int counter = 1;
	// decodes an obfuscated string literal
	private static String decryptString(final String str, int replacer) {
		char[] chars = null;
		if (str != null) {
			chars = str.toCharArray();
		}
		// XORs each character with its position times replacer and with key, while holding
		// cipher.lock because the loop state sits in cipher's fields.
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
