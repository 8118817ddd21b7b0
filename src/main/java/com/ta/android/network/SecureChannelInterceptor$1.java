/*
 * Receives secure-channel handshake callbacks for the interceptor in this$0 and records the
 * outcome in its secureChannelState: both onReady variants set 0, while onContinueHandshake and
 * onError set 3. The onReady variant that takes a seed also Base64-encodes the seed and stores it
 * as the interceptor's handshake message. Every callback writes a debug line whose tag and text
 * come from decryptText, a keystream decoder guarded by decipher.lock. flowIndex and flowCounter
 * are stepped with modular arithmetic but reach no output.
 */
package com.ta.android.network;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.protection.strings.decipher;
import com.talnora.fpl.ita.secu.bw.client.channel.ISecureChannelCallBack;
import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.SecureChannelException;

class SecureChannelInterceptor$1 implements ISecureChannelCallBack {
	private static char xorChar;
	private static long xorLong;
	private static int flowCounter = 1;
	private static int xorInt = 329248094;
	private static int flowIndex;
	final SecureChannelInterceptor this$0;

	SecureChannelInterceptor$1(SecureChannelInterceptor interceptor) {
		this$0 = interceptor;
	}

	@Override
	public void onReady(byte[] seed) {
		int next = flowIndex + 123;
		flowCounter = next % 128;
		int parity = next % 2;
		Log.d(decryptText("", "", "",
				AndroidCharacter.getMirror('0') - 48, (char) (-1 - android.os.Process.getGidForName(""))).intern(),
				decryptText("", "", "",
				(ViewConfiguration.getMaximumFlingVelocity() >> 16) - 367762502,
				(char) (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
		// The encoder is obtained from the interceptor through access$000; the seed is encoded
		// first so that setHandshakeMessage receives text, not raw bytes.
		String seedString = SecureChannelInterceptor.access$000(this$0).encodeB64(seed);
		this$0.setHandshakeMessage(seedString);
		this$0.secureChannelState = 0;
		// Starting from a flowIndex of 0, after is 103, which is odd, so the test yields 0 and the
		// method returns.
		int after = flowIndex + 103;
		flowCounter = after % 128;
		if ((after % 2 == 0 ? 1 : 0) == 0) {
			return;
		}
		try {
			throw null;
		} catch (Throwable thrown) {
			throw thrown;
		}
	}

	@Override
	public void onContinueHandshake(byte[] seed) {
		int next = flowCounter + 23;
		flowIndex = next % 128;
		int parity = next % 2;
		String tag = decryptText("", "",
				"", View.resolveSizeAndState(0, 0, 0),
				(char) (TextUtils.indexOf("", '0', 0, 0) + 1)).intern();
		float minVolume = AudioTrack.getMinVolume();
		Log.d(tag, decryptText("", "",
				"",
				(minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 1276986142,
				(char) (MotionEvent.axisFromString("") + 14712)).intern());
		this$0.secureChannelState = 3;
		int after = flowCounter + 39;
		flowIndex = after % 128;
		int afterParity = after % 2;
	}

	@Override
	public void onError(SecureChannelException e) {
		int next = flowCounter + 95;
		flowIndex = next % 128;
		int parity = next % 2;
		String tag = decryptText("", "",
				"", TextUtils.indexOf("", '0') + 1,
				(char) (-1 - ImageFormat.getBitsPerPixel(0))).intern();
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		// Only a fixed decoded message is logged; the SecureChannelException passed in is not
		// included.
		Log.d(tag, decryptText("", "", "",
				(packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 215847269,
				(char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1)).intern());
		this$0.secureChannelState = 3;
		int after = flowIndex + 51;
		flowCounter = after % 128;
		if ((after % 2 == 0 ? 87 : 47) != 47) {
			try {
				int quotient = 66 / 0;
				return;
			} catch (Throwable thrown) {
				throw thrown;
			}
		}
	}

	@Override
	public void onReady() {
		int next = flowCounter + 19;
		flowIndex = next % 128;
		int parity = next % 2;
		Log.d(decryptText("", "", "",
				ViewConfiguration.getWindowTouchSlop() >> 8, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6))
				.intern(),
				decryptText("", "", "",
				-367762502 - (android.os.Process.myPid() >> 22), (char) Color.argb(0, 0, 0, 0)).intern());
		this$0.secureChannelState = 0;
		int after = flowCounter + 67;
		flowIndex = after % 128;
		int afterParity = after % 2;
	}

	/**
	 * Decodes an obfuscated string by XOR-ing it with a keystream produced by a
	 * lag-based generator seeded from the first two arguments.
	 */
	private static String decryptText(String seedText, String stateText, String data, int shift, char mask) {
		char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
		char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
		char[] seedChars = (char[]) (seedText != null ? seedText.toCharArray() : seedText);
		String decoded;
		synchronized (decipher.lock) {
			// Working on clones leaves the caller's arrays unchanged; both arrays must hold at
			// least four chars, because indices 0 to 3 are used.
			char[] seedCopy = (char[]) seedChars.clone();
			char[] stateCopy = (char[]) stateChars.clone();
			seedCopy[0] = (char) (mask ^ seedCopy[0]);
			stateCopy[2] += (char) shift;
			int length = dataChars.length;
			char[] result = new char[length];
			decipher.position = 0;
			while (decipher.position < length) {
				int carryIndex = (decipher.position + 2) % 4;
				int targetIndex = (decipher.position + 3) % 4;
				// The next keystream value is seedCopy[position % 4] times 32718, plus the carry
				// at stateCopy[(position + 2) % 4], modulo 65535; the quotient of the matching sum
				// for slot (position + 3) % 4 becomes that slot's new carry.
				decipher.nextValue = (char) ((seedCopy[decipher.position % 4] * 32718 + stateCopy[carryIndex]) % 65535);
				stateCopy[targetIndex] = (char) ((seedCopy[targetIndex] * 32718 + stateCopy[carryIndex]) / 65535);
				seedCopy[targetIndex] = decipher.nextValue;
				int position = decipher.position;
				char current = dataChars[decipher.position];
				// XORs the keystream value just stored with the data char and the three static
				// masks; the cast keeps the low 16 bits.
				result[position] = (char) (int) (seedCopy[targetIndex] ^ current ^ xorLong ^ xorInt ^ xorChar);
				decipher.position++;
			}
			decoded = new String(result);
		}
		return decoded;
	}
}
