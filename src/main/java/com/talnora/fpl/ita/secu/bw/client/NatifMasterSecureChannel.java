/*
 * Master-side secure channel that reuses the parent's construction and answers a handshake request
 * through a callback. startHandshake checks the channel state in a fixed order. A waiting channel
 * continues the handshake with the next queued message, and a channel that is not ready reports an
 * internal error. A ready channel reports readiness with a queued message if there is one, or with
 * none. The error text comes from decipherString, which runs a Feistel-style block decode over
 * pairs of ints, using round keys from keyTable and shared state held in CipherState.
 */
package com.talnora.fpl.ita.secu.bw.client;

import com.lorrivel.shared.CipherState;
import com.talnora.fpl.ita.secu.bw.client.channel.IMasterSecureChannel;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannelCallBack;
import com.talnora.fpl.ita.secu.bw.client.channel.SecureChannelType;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.EncodingSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InternalSecureChannelErrorException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InvalidArgumentSecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelException;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelPoolException;
import com.talnora.fpl.ita.secu.bw.client.channel.parameters.SecureChannelParameters;

public class NatifMasterSecureChannel extends NatifSecureChannel implements IMasterSecureChannel {
	/** Round keys used by decipherString() */
	private static int[] keyTable = { 1808983042, -1935392132, -2032719822, 18628371, 1893740010, 1538546801, 165445663,
			1273965748, 634837528, 602044704, 1623094655, 1180263583, 2010171541, -46998512, -382172147, -1803014652,
			-791585913, -1750248389 };

	public NatifMasterSecureChannel(final SecureChannelParameters parameters, final SecureChannelType type)
			throws EncodingSecureChannelException, InvalidArgumentSecureChannelException, SecureChannelPoolException, InternalSecureChannelErrorException {
		super(parameters, type);
	}
	
	
	@Override
	public void startHandshake(final ISecureChannelCallBack callback) {
		try {
			// Waiting is checked before readiness, so a channel in mid-handshake continues it even
			// if isReady() is false.
			if (isWaiting()) {
				callback.onContinueHandshake(popHandshakeMessage());
				return;
			}
			if(!isReady()) {
				callback.onError(new InternalSecureChannelErrorException(decipherString(new int[] { 640787718, 1596419860, 444005278, 819129381, 227177740, 670491865, 146350291, -1766805565, 379988102, 371174251, -609445441, 2115435576, 259384315, -1589222519, 2073018391, -1319565837, -1498643316, 942914283, 649735251, 1921643761, 978931650, 574613422, 467968941, 684257136, -611254183, -1789082986, 1428501158, 1434593689 }, android.os.Process.getGidForName("") + 57).intern()));
				return;
			}
			// Only one queued message is popped on each call.
			if (hasHandshakeMessages()) {
				callback.onReady(popHandshakeMessage());
				return;
			}
			callback.onReady();
		} catch (final SecureChannelException e) {
			callback.onError(e);
		}
	}
	
	/** Decodes an obfuscated string with a 16-round Feistel cipher over pairs of ints, keyed by keyTable. */
	private static String decipherString(final int[] values, final int size) {
		String result = null;
		// Every step works on static fields of CipherState, so the lock serialises decodes that
		// share them.
		synchronized (CipherState.lock) {
			// Each int yields two chars, so the buffer is twice the input length; each pass reads
			// two ints, so values needs an even length.
			final char[] res = new char[values.length << 1];
			final char[] value = new char[4];
			// The working key is a copy of keyTable, so mixing it never alters the static table
			// between calls.
			final int[] key = keyTable.clone();
			CipherState.index = 0;
			while (CipherState.index < values.length) {
				value[0] = (char) (values[CipherState.index] >> 16);
				value[1] = (char) (values[CipherState.index]);
				value[2] = (char) (values[CipherState.index + 1] >> 16);
				value[3] = (char) (values[CipherState.index + 1]);
				CipherState.left = ((value[0] << 16) + value[1]);
				CipherState.right = ((value[2] << 16) + value[3]);
				CipherState.mixKey(key);
				// Sixteen rounds use key[0] to key[15]; after the loop, a swap undoes the last
				// round's swap, and key[16] and key[17] are XORed into the halves.
				for (int t = 0; t < 16; t++) {
					CipherState.left ^= key[t];
					CipherState.right = CipherState.round(CipherState.left) ^ CipherState.right;
					final int temp = CipherState.left;
					CipherState.left = CipherState.right;
					CipherState.right = temp;
				}
				final int temp = CipherState.left;
				CipherState.left = CipherState.right;
				CipherState.right = temp;
				CipherState.right ^= key[16];
				CipherState.left ^= key[16 + 1];
				value[0] = (char) (CipherState.left >>> 16);
				value[1] = (char) (CipherState.left);
				value[2] = (char) (CipherState.right >>> 16);
				value[3] = (char) (CipherState.right);
				// mixKey runs on the working key before and after each block, so later blocks use
				// the key state left by earlier ones.
				CipherState.mixKey(key);
				res[CipherState.index << 1] = value[0];
				res[(CipherState.index << 1) + 1] = value[1];
				res[(CipherState.index << 1) + 2] = value[2];
				res[(CipherState.index << 1) + 3] = value[3];
				CipherState.index += 2;
			}
			// Only the first size chars form the string, so size must not exceed twice
			// values.length.
			result = new String(res, 0, size);
		}
		return result;
	}
}
