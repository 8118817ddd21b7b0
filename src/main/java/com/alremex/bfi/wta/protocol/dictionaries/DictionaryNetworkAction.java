/*
 * Builds a set of string constants that name network actions, each computed once in the static
 * initializer from a stored string and integer arguments derived from platform calls. Each
 * constant comes from one of two transforms: a per-character offset with optional left rotation
 * and reversal, or an XOR against a four-character header and a position-scaled key. Both
 * transforms read the key fields, so initKeys runs first in the static block. Both also keep their
 * loop counters in static fields of helper classes, guarded by those classes' locks.
 */
package com.alremex.bfi.wta.protocol.dictionaries;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.app.utils.AppNameUtils;
import com.app.utils.extractIV;

/**
 * Holds the action-name constants; the class keeps no per-instance state.
 */
public class DictionaryNetworkAction {
	/**
	 * Each constant below is assigned exactly once in the static block and is the interned copy of
	 * the transformed string.
	 */
	public static final String GETPROFILENAMEACTION;
	public static final String GETPROFILLISTACTION;
	public static final String UNINSTALLSECRETSACTION;
	public static final String CHECKVERSIONACTION;
	public static final String FINALIZEAUTHENTICATION;
	public static final String AUTHENTICATIONACTION;
	public static final String REFUSALACTION;
	public static final String GETTRANSACTIONLISTACTION;
	public static final String GETCONTEXTLISTACTION;
	public static final String DELETEFPACTION;
	public static final String INITAUTHENTICATIONACTION;
	public static final String REVOKEFPACTION;
	public static final String REGISTERAFACTION;
	public static final String INITREGISTERAFACTION;
	public static final String NOTIFYACTION;
	public static final String TESTAUTHENTICATIONACTION;
	public static final String GETAUTHENTKEYACTION;
	public static final String GETCHALLENGEKEYACTION;
	public static final String REGISTERPINACTION;
	public static final String ACTIVATEBYTOKENANDCODEACTION;
	public static final String USERDATAACTION;
	public static final String GETDYNAMICKEYBOARD;
	public static final String REACTIVATION;
	public static final String INITENROLMENTACTION;
	public static final String SEATOKENPROPERTIES;
	public static final String CHECKCREDENTIALS;
	public static final String INITENROLMENT;
	public static final String PING;
	public static final String SENDDATAACTION;
	public static final String FINALIZECHANGEPINACTION;
	public static final String CHANGEPINACTION;
	public static final String INITCHANGEPINACTION;
	public static final String SETTERMINALNAMEACTION;
	public static final String GETTERMINALNAMEACTION;
	public static final String SETPROFILENAMEACTION;
	public static final String GETSSENAMEACTION;	
	/**
	 * Set to 1 by its initializer before the static block runs, then overwritten near the end of
	 * that block.
	 */
	private static int stateIndex = 1;
	private static int rotation;
	/**
	 * Key fields are set only by initKeys; they have no initializers, so the values initKeys
	 * assigns are not reset afterwards.
	 */
	private static long xorKey;
	private static int shiftOffset;

	static {
		// Must run before any transform call, since decodeShifted subtracts shiftOffset and
		// decodeXorKeyed uses xorKey.
		initKeys();
		float scrollFriction = ViewConfiguration.getScrollFriction();
		// The sign of the scroll friction adds -1, 0 or 1 to 198. Color.rgb(0, 0, 0) is
		// 0xFF000000, which is -16777216, so the rotation argument is -16777212 - (-16777216) = 4.
		REACTIVATION = decodeShifted((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 198, false,
				"",
				-16777212 - Color.rgb(0, 0, 0), 21 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
		long threadTime = SystemClock.currentThreadTimeMillis();
		SEATOKENPROPERTIES = decodeXorKeyed("",
				threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1).intern();
		int credentialsShift = 198 - KeyEvent.normalizeMetaState(0);
		float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
		CHECKCREDENTIALS = decodeShifted(credentialsShift, true,
				"",
				(fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 17,
				20 - View.resolveSizeAndState(0, 0, 0)).intern();
		INITENROLMENT = decodeXorKeyed("",
				(ViewConfiguration.getDoubleTapTimeout() >> 16) + 1).intern();
		double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		PING = decodeShifted((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 202, true,
				"", 1 - ExpandableListView.getPackedPositionGroup(0L),
				4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern();
		SENDDATAACTION = decodeXorKeyed("",
				1 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
		FINALIZECHANGEPINACTION = decodeXorKeyed("",
				1 - Color.argb(0, 0, 0, 0)).intern();
		CHANGEPINACTION = decodeXorKeyed("",
				(android.os.Process.myPid() >> 22) + 1).intern();
		// TextUtils.indexOf finds no '0' in an empty string and returns -1, so the shift becomes
		// 195 - (-1) = 196.
		int changePinShift = 195 - TextUtils.indexOf("", '0');
		long cpuTime = android.os.Process.getElapsedCpuTime();
		INITCHANGEPINACTION = decodeShifted(changePinShift, true,
				"",
				(cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 18, 67 - AndroidCharacter.getMirror('0'))
				.intern();
		SETTERMINALNAMEACTION = decodeShifted(197 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), false,
				"",
				20 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), 21 - View.getDefaultSize(0, 0)).intern();
		GETTERMINALNAMEACTION = decodeXorKeyed("",
				(ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern();
		// Color.green(0) is 0, so the shift is 197.
		int profileNameShift = Color.green(0) + 197;
		float maxVolume = AudioTrack.getMaxVolume();
		SETPROFILENAMEACTION = decodeShifted(profileNameShift, false,
				"",
				18 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
				(ViewConfiguration.getScrollDefaultDelay() >> 16) + 20).intern();
		GETPROFILENAMEACTION = decodeXorKeyed("",
				(ViewConfiguration.getTapTimeout() >> 16) + 1).intern();
		float complexValue = TypedValue.complexToFloat(0);
		long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
		GETSSENAMEACTION = decodeShifted((complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1) + 191, true,
				"",
				16 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
				ImageFormat.getBitsPerPixel(0) + 17).intern();
		GETPROFILLISTACTION = decodeXorKeyed("",
				(ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern();
		UNINSTALLSECRETSACTION = decodeXorKeyed("",
				1 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern();
		CHECKVERSIONACTION = decodeShifted((ViewConfiguration.getEdgeSlop() >> 16) + 198, true,
				"",
				ExpandableListView.getPackedPositionGroup(0L) + 9, ExpandableListView.getPackedPositionChild(0L) + 19)
				.intern();
		long cpuTimeAgain = android.os.Process.getElapsedCpuTime();
		FINALIZEAUTHENTICATION = decodeShifted(200 - (cpuTimeAgain < 0L ? -1 : cpuTimeAgain == 0L ? 0 : 1), false,
				"",
				28 - View.MeasureSpec.makeMeasureSpec(0, 0), (ViewConfiguration.getScrollBarSize() >> 8) + 28).intern();
		AUTHENTICATIONACTION = decodeShifted(200 - View.resolveSize(0, 0), true,
				"",
				8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), TextUtils.getCapsMode("", 0, 0) + 20).intern();
		REFUSALACTION = decodeXorKeyed("",
				TextUtils.getOffsetAfter("", 0) + 1).intern();
		GETTRANSACTIONLISTACTION = decodeXorKeyed("",
				KeyEvent.normalizeMetaState(0) + 1).intern();
		int contextListShift = KeyEvent.getDeadChar(0, 0) + 198;
		int contextListRotation = KeyEvent.normalizeMetaState(0) + 4;
		long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
		GETCONTEXTLISTACTION = decodeShifted(contextListShift, true,
				"", contextListRotation,
				21 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1)).intern();
		DELETEFPACTION = decodeXorKeyed("",
				TextUtils.getCapsMode("", 0, 0) + 1).intern();
		INITAUTHENTICATIONACTION = decodeShifted(199 - TextUtils.getOffsetAfter("", 0), true,
				"",
				13 - View.MeasureSpec.getMode(0), 24 - Color.argb(0, 0, 0, 0)).intern();
		long zoomTimeoutAgain = ViewConfiguration.getZoomControlsTimeout();
		REVOKEFPACTION = decodeXorKeyed("",
				zoomTimeoutAgain < 0L ? -1 : zoomTimeoutAgain == 0L ? 0 : 1).intern();
		REGISTERAFACTION = decodeShifted(195 - (ViewConfiguration.getJumpTapTimeout() >> 16), false,
				"",
				(android.os.Process.getThreadPriority(0) + 20 >> 6) + 11, 15 - TextUtils.lastIndexOf("", '0', 0, 0))
				.intern();
		INITREGISTERAFACTION = decodeXorKeyed("",
				1 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
		// Color.alpha(0) is 0, so the shift here is 200.
		NOTIFYACTION = decodeShifted(200 - Color.alpha(0), false,
				"", 9 - KeyEvent.normalizeMetaState(0),
				12 - ExpandableListView.getPackedPositionGroup(0L)).intern();
		TESTAUTHENTICATIONACTION = decodeXorKeyed("",
				1 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
		long threadTimeAgain = SystemClock.currentThreadTimeMillis();
		GETAUTHENTKEYACTION = decodeXorKeyed("",
				threadTimeAgain < -1L ? -1 : threadTimeAgain == -1L ? 0 : 1).intern();
		GETCHALLENGEKEYACTION = decodeShifted(196 - KeyEvent.getDeadChar(0, 0), true,
				"",
				(ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16, Color.red(0) + 21).intern();
		int registerPinShift = 199 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
		int registerPinRotation = 5 - (ViewConfiguration.getWindowTouchSlop() >> 8);
		double degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		REGISTERPINACTION = decodeShifted(registerPinShift, true,
				"", registerPinRotation,
				(degreesAgain > 0.0 ? 1 : degreesAgain == 0.0 ? 0 : -1) + 17).intern();
		ACTIVATEBYTOKENANDCODEACTION = decodeXorKeyed("",
				KeyEvent.normalizeMetaState(0) + 1).intern();
		USERDATAACTION = decodeXorKeyed("",
				1 - TextUtils.getTrimmedLength("")).intern();
		GETDYNAMICKEYBOARD = decodeShifted(MotionEvent.axisFromString("") + 198, true,
				"",
				(byte) KeyEvent.getModifierMetaStateMask() + 19, Color.red(0) + 24).intern();
		INITENROLMENTACTION = decodeXorKeyed("",
				1 - (KeyEvent.getMaxKeyCode() >> 16)).intern();
		// With rotation still at its default 0, next is 43 and stateIndex becomes 43 % 128 = 43.
		// Because 43 is odd, the selector is 88 and the block below is skipped.
		int next = rotation + 43;
		stateIndex = next % 128;
		if ((next % 2 == 0 ? 69 : 88) != 88) {
			try {
				((DictionaryNetworkAction) null).superHashCode();
			} catch (Throwable t) {
				throw t;
			}
		}
	}

	// Shifts each character, rotates the result left by the given amount and optionally reverses it.
	private static String decodeShifted(int shift, boolean reverse, String input, int constant, int rounds) {
		// The input must hold at least rounds characters, because the loop reads that many
		// positions.
		char[] inputChars = input != null ? input.toCharArray() : null;
		// The loop index and current character live in shared static fields of AppNameUtils.
		// Holding its lock keeps concurrent callers from overwriting each other's counters
		// mid-loop.
		synchronized (AppNameUtils.lock) {
			char[] temp = new char[rounds];
			for (AppNameUtils.index = 0; AppNameUtils.index < rounds; AppNameUtils.index++) {
				AppNameUtils.current = inputChars[AppNameUtils.index];
				// The net change per character is shift - shiftOffset. For example, with shift 199
				// and shiftOffset '_' (95), each char rises by 104, wrapping within 16 bits.
				temp[AppNameUtils.index] = (char)(AppNameUtils.current + shift);
				temp[AppNameUtils.index] -= shiftOffset;
			}
			// A positive constant rotates the array left by that many places, and it must not
			// exceed rounds or arraycopy throws. For example, rounds 5 and constant 2 turn abcde
			// into cdeab.
			if (constant > 0) {
				AppNameUtils.rotation = constant;
				char[] temp2 = new char[rounds];
				System.arraycopy(temp, 0, temp2, 0, rounds);
				// Copies the first constant characters to the tail; the next line moves the rest
				// to the front.
				System.arraycopy(temp2, 0, temp, rounds - AppNameUtils.rotation, AppNameUtils.rotation);
				System.arraycopy(temp2, AppNameUtils.rotation, temp, 0, rounds - AppNameUtils.rotation);
			}
			// Reversal is applied after rotation, so cdeab from the example above becomes baedc.
			if (reverse) {
				char[] temp2 = new char[rounds];
				for (AppNameUtils.index = 0; AppNameUtils.index < rounds; AppNameUtils.index++) {
					temp2[AppNameUtils.index] = temp[rounds - AppNameUtils.index - 1];
				}
				temp = temp2;
			}
			return new String(temp);
		}
	}

	// XORs every character after the 4-character header with the header and a key-derived value.
	private static String decodeXorKeyed(String input, int stateByte) {
		// A null input passes null on to extractIV.prepare unchanged.
		char[] chars = input != null ? input.toCharArray() : null;
		// The loop counters index and position are shared statics in extractIV, so the whole pass
		// holds its lock.
		synchronized (extractIV.lock) {
			char[] result = extractIV.prepare(xorKey, chars, stateByte);
			// Starting at 4 leaves result[0..3] unchanged, so every later character is mixed with
			// the same four header chars. For example, index 6 uses header char 2 and position 2.
			for (extractIV.index = 4; extractIV.index < result.length; extractIV.index++) {
				extractIV.position = extractIV.index - 4;
				// Only the low 16 bits of the combined XOR survive the char cast, so position *
				// xorKey may overflow a long without affecting correctness beyond those bits.
				result[extractIV.index] = (char)((int)((long)(int)result[extractIV.index] 
						^ (long)(int)result[extractIV.index % 4] 
						^ (long)extractIV.position * xorKey));
			}
			// Drops the four header characters; prepare must return at least four, or the String
			// constructor throws.
			return new String(result, 4, result.length - 4);
		}
	}

	/**
	 * Package-private and called first in the static block; both transforms depend on the two
	 * values it sets.
	 */
	static void initKeys() {
		shiftOffset = '_';
		xorKey = -7856519398847875119L;
	}

	/**
	 * Returns Object's hashCode through super; this class defines no hashCode of its own.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
