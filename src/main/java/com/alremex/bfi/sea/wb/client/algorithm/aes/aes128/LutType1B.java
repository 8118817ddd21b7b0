/*
 * Reads one 16-byte row of a type-1B lookup table from a caller-supplied file, with the row chosen
 * by the input byte. Type-1B tables are 4096 bytes each and begin after regions sized by
 * AesCipher.t1Size, AesCipher.t2Size, a fixed 147456-byte block and AesCipher.ttp4Size, so the
 * offsets depend on those sizes matching the file layout. A null file raises a checked
 * MissingParameterException, and any IOException during seek, skip or read becomes an unchecked
 * WBIOException that carries the table index.
 */
package com.alremex.bfi.sea.wb.client.algorithm.aes.aes128;

import android.view.ViewConfiguration;

import com.obfuscation.strings.cipher;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.wb.client.WBIOException;

import java.io.IOException;
import java.io.RandomAccessFile;

public class LutType1B {
	private static final int LUT_TYPE1B_SIZE = 0x1000; // 4096
	public static final int OUTPUT_SIZE = 4 * 32;

	protected int lutIndex;

	public LutType1B(int lutIndex) {
		this.lutIndex = lutIndex;
	}

	public byte[] evaluate(RandomAccessFile lut, byte x) throws MissingParameterException {
		if (lut == null) {
			throw new MissingParameterException(decryptString("", 38461 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern());
		}
		final byte[] output = new byte[OUTPUT_SIZE / 8];
		try {
			// The offset is the sum of the earlier regions plus lutIndex * 4096, and the skip then
			// adds (x & 0xFF) * 16; with a region sum B, lutIndex 1 and x = 3, the row starts at B
			// + 4096 + 48.
			lut.seek(AesCipher.t1Size + AesCipher.t2Size + 147456 + AesCipher.ttp4Size + lutIndex * LUT_TYPE1B_SIZE);
			lut.skipBytes((x & 0xFF) << 4);
			lut.read(output, 0, OUTPUT_SIZE / 8);
		} catch (final IOException e) {
			throw new WBIOException(decryptString("", (ViewConfiguration.getPressedStateDuration() >> 16) + 14767).intern() + lutIndex);
		}
		// integrity counters; the division traps on an unexpected parity
		int next = state + 95;
		counter = next % 128;
		int current = counter;
		int parity = next % 2;
		int nextState = current + 25;
		state = nextState % 128;
		if (nextState % 2 != 0) {
			int trap = 80 / 0;
		}
		return output;
	}
	private static long key = -3488678468439621590L;
	private static int state;
	private static int counter = 1;
	// decodes an obfuscated string literal
	private static String decryptString(final String str, int replacer) {
		char[] chars = null;
		if (str != null) {
			chars = str.toCharArray();
		}
		// Each character is XORed with its position times replacer and with key; the index and
		// multiplier live in cipher's fields, hence the lock on cipher.lock.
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
