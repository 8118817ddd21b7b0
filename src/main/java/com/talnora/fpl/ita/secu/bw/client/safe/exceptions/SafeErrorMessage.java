/*
 * Builds the class's public string constants once, when the class is initialised, by computing
 * each one from internal tables with one of two decoder routines. The static block first calls
 * initData to set the tables, keys and offsets, then assigns every constant through decodeChars or
 * decodeString and interns the result. Both decoders keep their loop state in shared static holder
 * objects and lock on each holder's lock, so concurrent calls cannot interleave. After the
 * constants are set, the block updates a counter from counterSeed.
 */
package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.strings.decoder.CharDecoderState;
import com.strings.decoder.StringDecoderState;

public class SafeErrorMessage {
	
	/**
	 * These are public static final fields with no initialiser, so each must be assigned exactly
	 * once in the static block below; adding or removing one without a matching assignment there
	 * stops compilation.
	 */
	public static final String KEYSTORE_ERROR_NO_EXC_MSG;
	public static final String SAFE_UNEXPECTED_ERROR;
	public static final String ALIAS_NOT_FOUND;
	public static final String SAFE_STATE_ERROR_MSG;
	public static final String SECURE_STORAGE_STATE_ERROR_MSG;
	public static final String KEYPAIR_NOT_GENERATED_ERROR_MSG;
	public static final String KEYSTORE_ERROR_MSG;
	public static final String OP_GEN_TEST_KEYPAIR;
	public static final String OP_GEN_KEYPAIR;
	public static final String OP_CREATE_SSP;
	public static final String OP_VALIDITY_CHECK;
	public static final String OP_KEY_EXIST;
	public static final String OP_REINIT;
	public static final String OP_RESET;
	public static final String OP_REMOVE_KEY;
	public static final String OP_DISPOSE;
	public static final String OP_GET_PUB_KEY;
	public static final String OP_CONTAINS;
	public static final String OP_PUT;
	public static final String OP_GET;
	public static final String OP_CHECKKEY;
	public static final String OP_CONSTRUCT;
	public static final String OP_LOAD;
	public static final String OP_INITIALIZE;
	public static final String OP_WRAPPED_DATA_STATUS;
	public static final String OP_RETRIEVE_OLD_SAFE_KEYS;
	public static final String OP_MIGRATE_KEY;
	public static final String OP_MIGRATE_DATA;
	public static final String OP_WRAP;
	public static final String OP_UNWRAP;
	public static final String OP_WRAPKEY;
	public static final String OP_UNWRAPKEY;
	/**
	 * shortData is read only when byteData is null, so it serves as the alternate delta table for
	 * decodeString.
	 */
	private static short[] shortData;
	private static char[] charData;
	/**
	 * counterSeed has an initialiser and sits above the static block, so it already holds 1 when
	 * the block reads it at the end.
	 */
	private static int counterSeed = 1;
	
	/**
	 * Java runs static initialisers in textual order, so initData must come first; the decoders
	 * read the tables, keys and offsets it assigns.
	 */
	static
	{
		initData();
		// Every argument is built from library calls with fixed inputs, so the whole argument list
		// stays in source and no value is passed in from outside. intern makes equal texts share
		// one instance, so they can be compared with ==.
		KEYPAIR_NOT_GENERATED_ERROR_MSG = decodeChars(22-Color.argb(0, 0, 0, 0), (char)(46884-KeyEvent.getDeadChar(0 , 0 )),TextUtils.getCapsMode("",0 ,0 )).intern();
		SAFE_UNEXPECTED_ERROR = decodeString(2105188983-((int)CdmaCellLocation.convertQuartSecToDecDegrees(0) ),KeyEvent.keyCodeFromString("")-917991048,(byte)(ViewConfiguration.getTouchSlop()>>8 ),(short)(android.os.Process.getThreadPriority(0 )+20>>6 ),KeyEvent.getDeadChar(0 , 0)-29).intern();
		ALIAS_NOT_FOUND = decodeChars(17+(byte)KeyEvent.getModifierMetaStateMask(),(char)(1+TextUtils.lastIndexOf("", '0',0 , 0 )),22-((int)TypedValue.complexToFraction(0 , 0, 0)) ).intern();
		KEYSTORE_ERROR_NO_EXC_MSG = decodeString(2105189000+(KeyEvent.getMaxKeyCode()>>16),-917991064-android.os.Process.getGidForName(""),(byte)TextUtils.getOffsetBefore("", 0),(short)(Long.signum(ViewConfiguration.getGlobalActionKeyTimeout())-1),-29-((int)CdmaCellLocation.convertQuartSecToDecDegrees(0) )).intern();
		KEYSTORE_ERROR_MSG = decodeString(2105189060+(byte)KeyEvent.getModifierMetaStateMask(),Color.argb(0, 0, 0, 0)-917991063,(byte)(ViewConfiguration.getMinimumFlingVelocity()>>16),(short)View.getDefaultSize(0, 0),-30-Long.signum(ExpandableListView.getPackedPositionForChild(0 , 0 ) )).intern();
		SECURE_STORAGE_STATE_ERROR_MSG = decodeString(2105189116+TextUtils.indexOf("", "", 0 , 0 ),TextUtils.lastIndexOf("", (char)48, 0)-917991027,(byte)(1+TextUtils.indexOf("", '0')),(short)TextUtils.indexOf("", "", 0 , 0 ),-29+TextUtils.indexOf("", "", 0) ).intern();
		SAFE_STATE_ERROR_MSG = decodeString(2105189177-(ViewConfiguration.getMaximumDrawingCacheSize()>>24),(ViewConfiguration.getPressedStateDuration()>>16)-917991060,(byte)(-16777216-Color.rgb(0, 0, 0)),(short)(-1-TextUtils.lastIndexOf("", '0',0 , 0 )),-29-((int)(ViewConfiguration.getMaximumDrawingCacheSize()>>24) )).intern();
		OP_GEN_TEST_KEYPAIR = decodeString(2105189227-ImageFormat.getBitsPerPixel(0),-917991061-Long.signum(ViewConfiguration.getZoomControlsTimeout() ),(byte)(1-Long.signum(SystemClock.uptimeMillis())),(short)(android.os.Process.getThreadPriority(0 )+20>>6 ),-30-((int)TextUtils.lastIndexOf("", '0', 0 , 0) ) ).intern();
		OP_GEN_KEYPAIR = decodeChars(15-(int)ExpandableListView.getPackedPositionChild( 0) ,(char)(45395-((int)ExpandableListView.getPackedPositionGroup( 0) )),38-View.resolveSizeAndState(0 , 0, 0 ) ).intern();
		OP_CREATE_SSP = decodeChars(26+KeyEvent.getDeadChar(0 , 0 ),(char)KeyEvent.normalizeMetaState(0 ),54-(android.os.Process.getThreadPriority(0 )+20>>6 ) ).intern();
		OP_VALIDITY_CHECK = decodeChars(22+(int)TypedValue.complexToFloat(0 ),(char)(52624+View.resolveSizeAndState(0 , 0, 0 )),80+(ViewConfiguration.getScrollDefaultDelay()>>16) ).intern();
		OP_KEY_EXIST = decodeString(2105189249-TextUtils.getOffsetAfter("",0 ),(ImageFormat.getBitsPerPixel(0 ))-917991059,(byte)(ViewConfiguration.getScrollBarFadeDuration()>>16),(short)(ViewConfiguration.getMaximumFlingVelocity()>>16),-28-Long.signum(android.os.Process.getElapsedCpuTime() )).intern();
		OP_REINIT = decodeString(2105189261-(ViewConfiguration.getDoubleTapTimeout()>>16),(ViewConfiguration.getMaximumFlingVelocity()>>16)-917991051,(byte)(ViewConfiguration.getTapTimeout()>>16),(short)(ViewConfiguration.getTapTimeout()>>16),-29-(ViewConfiguration.getKeyRepeatTimeout()>>16) ).intern();
		OP_RESET = decodeChars(5-(ViewConfiguration.getFadingEdgeLength()>>16),(char)(23757+(ViewConfiguration.getKeyRepeatDelay()>>16)),102+(int)CdmaCellLocation.convertQuartSecToDecDegrees(0 ) ).intern();
		OP_REMOVE_KEY = decodeString(2105189267-(android.os.Process.getThreadPriority(0 )+20>>6),Long.compare(SystemClock.currentThreadTimeMillis(), -1L)-917991052,(byte)(ViewConfiguration.getTapTimeout()>>16),(short)(android.os.Process.getThreadPriority(0 )+20>>6),-29-((int)TypedValue.complexToFraction(0 , 0, 0)) ).intern();
		OP_DISPOSE = decodeString(2105189277+(ViewConfiguration.getScrollBarFadeDuration()>>16),-917991065-View.getDefaultSize(0, 0),(byte)(int)TypedValue.complexToFloat(0 ),(short)(-1-MotionEvent.axisFromString("")),-29-Gravity.getAbsoluteGravity(0 , 0 ) ).intern();
		OP_GET_PUB_KEY = decodeChars(14+View.MeasureSpec.getSize(0 ),(char)(-16777216-Color.rgb(0, 0, 0)),107+(Drawable.resolveOpacity(0, 0 )) ).intern();
		OP_CONTAINS = decodeChars(9-Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()),(char)((int)CdmaCellLocation.convertQuartSecToDecDegrees(0 )),121-KeyEvent.keyCodeFromString("") ).intern();
		OP_PUT = decodeString(2105189284+View.resolveSizeAndState(0 , 0, 0),-917991053-Gravity.getAbsoluteGravity( 0, 0 ),(byte)(ViewConfiguration.getTouchSlop()>>8),(short)(View.MeasureSpec.getMode( 0 )),(KeyEvent.getMaxKeyCode()>>16)-29 ).intern();
		OP_GET = decodeChars(3-((int)TypedValue.complexToFraction(0 , 0, 0)),(char)(8008+View.combineMeasuredStates(0 , 0 )),129-TextUtils.getOffsetAfter("",0 ) ).intern();
		OP_CHECKKEY = decodeChars(9-TextUtils.indexOf("", "", 0) ,(char)((KeyEvent.getMaxKeyCode()>>16)+30020),132+ Color.red(0) ).intern();
		OP_CONSTRUCT = decodeString(2105189288+TextUtils.indexOf("", '0',0 , 0 ),-917991066-(ViewConfiguration.getScrollDefaultDelay()>>16),(byte) Color.alpha(0),(short)(1+TextUtils.lastIndexOf("", '0',0)),16777187+Color.rgb(0, 0, 0) ).intern();
		OP_LOAD = decodeChars(5+TextUtils.lastIndexOf("", '0', 0 , 0 ),(char)(40622-Drawable.resolveOpacity( 0, 0 )),140-TextUtils.lastIndexOf("", (char)48) ).intern();
		OP_INITIALIZE = decodeString(2105189296-(ViewConfiguration.getPressedStateDuration()>>16),-917991060-(ViewConfiguration.getKeyRepeatTimeout()>>16),(byte)Gravity.getAbsoluteGravity(0 , 0 ),(short)(1+TextUtils.lastIndexOf("", '0',0)),-29+(ViewConfiguration.getFadingEdgeLength()>>16) ).intern();
		OP_WRAPPED_DATA_STATUS = decodeString(2105189305+Long.signum(SystemClock.elapsedRealtime() ) ,(int)Math.signum(ViewConfiguration.getScrollFriction())-917991047,(byte)(ViewConfiguration.getScrollBarFadeDuration()>>16),(short)(-1-TextUtils.lastIndexOf("", '0')),-28-Long.compare(SystemClock.currentThreadTimeMillis(), -1L)).intern();
		OP_RETRIEVE_OLD_SAFE_KEYS = decodeString(2105189325+(ExpandableListView.getPackedPositionGroup(0 )),-917991051-Color.green( 0 ),(byte)((int)AudioTrack.getMaxVolume()-1),(short)(Long.signum(ViewConfiguration.getZoomControlsTimeout())-1),-29+View.getDefaultSize(0, 0 ) ).intern();
		OP_MIGRATE_KEY = decodeChars(11+(ViewConfiguration.getPressedStateDuration()>>16),(char) Color.blue(0 ),145+Gravity.getAbsoluteGravity( 0, 0) ).intern();
		OP_MIGRATE_DATA = decodeChars(12-View.MeasureSpec.getMode(0 ),(char)(ViewConfiguration.getScrollBarSize()>>8),156-Color.green( 0 )).intern();
		OP_WRAP = decodeChars(5+TextUtils.lastIndexOf("", '0',0 ),(char)(KeyEvent.getMaxKeyCode()>>16),168-((int)ExpandableListView.getPackedPositionGroup( 0) ) ).intern();
		OP_UNWRAP = decodeChars(6+(ViewConfiguration.getFadingEdgeLength()>>16),(char) (43183+TextUtils.indexOf("", '0',0 ) ),171-TextUtils.indexOf("", (char)48, 0)).intern();
		OP_WRAPKEY = decodeString(2105189347+TextUtils.indexOf("", "", 0 ),-917991046-TextUtils.getCapsMode("",0 , 0),(byte)((int)TypedValue.complexToFloat(0 )),(short)(1+MotionEvent.axisFromString("")),-28+TextUtils.indexOf("", (char)48)).intern();
		OP_UNWRAPKEY = decodeChars(10+(android.os.Process.myTid()>>22),(char)(ViewConfiguration.getScrollBarFadeDuration()>>16),178+(ViewConfiguration.getFadingEdgeLength()>>16) ).intern();
		// With counterSeed at 1, nextCounter is 120, panickedCounter becomes 120 % 128 = 120 and
		// parity is 120 % 2 = 0.
		int nextCounter = counterSeed + 119;
		panickedCounter = nextCounter % 128;
		int parity = nextCounter % 2;
	}
	/**
	 * These fields are declared after the static block but have no initialisers, so the values
	 * initData assigns to them survive. Giving one an initialiser here would reset it after the
	 * constants were decoded.
	 */
	private static int warnValue;
	private static int bwLoggerIndex;
	/**
	 * charOffset is added to the firstChar argument of decodeString to produce the first
	 * character.
	 */
	private static int charOffset;
	/**
	 * Delta table that decodeString reads backwards; when it is null, shortData is used instead.
	 */
	private static byte[] byteData;
	
	
	private static int panickedCounter;
	/**
	 * longKey is multiplied by the character position in decodeChars; the product may overflow,
	 * which only changes the low bits that are kept.
	 */
	private static long longKey;
	/**
	 * Must run before any decode call. warnValue is added to every tableIndex, so a tableIndex of
	 * 2105188983 maps to slot 0. bwLoggerIndex is the base that lengthDelta is added to.
	 */
	static void initData() {
		charData = new char[]{};
		longKey = 237879465474379809L;
		bwLoggerIndex = 28;
		charOffset = 917991133;
		byteData = new byte[]{};
		warnValue = -2105188983;
	}
	// Decodes a string by XOR-ing a slice of the character table with a position-dependent key.
	private static String decodeChars(int length, char key, int offset){
		// The lock guards CharDecoderState.index, which all callers share. Without it, two threads
		// could reset or advance each other's position.
		String txt;
		synchronized (CharDecoderState.lock) {
			// A negative length throws NegativeArraySizeException. A length of 0 skips the loop
			// and yields an empty string.
			char[] chars = new char[length];
			CharDecoderState.index = 0;
			{
			for (;CharDecoderState.index < length;){
				// Character i is charData[offset + i], XOR the product i * longKey cut to int, XOR
				// key, then cut to 16 bits. offset + length must not exceed charData.length, or
				// the read throws ArrayIndexOutOfBoundsException.
				chars[CharDecoderState.index] = (char)((int)((int)charData[CharDecoderState.index+offset ] ^ ((int)(CharDecoderState.index*longKey))) ^ key);
				CharDecoderState.index++;
			}
			txt = new String(chars);
			}
		}
		return txt;
	}
	// Decodes a string whose characters are stored as deltas, read backwards from the byte or short table.
	private static String decodeString(int tableIndex, int firstChar, byte xorKey, short delta, int lengthDelta){
		String text;
		// All loop state lives in StringDecoderState's static fields, so this lock keeps
		// concurrent decodes from overwriting each other's position and previous character.
		synchronized (StringDecoderState.lock) {
			StringBuilder string = new StringBuilder();
			// With bwLoggerIndex 28, a lengthDelta of -29 gives -1, which means the length is read
			// from the table. A lengthDelta of -28 gives 0 and -30 gives -2, and both produce an
			// empty string.
			int length = bwLoggerIndex+lengthDelta;
			int readFlag = ((length ==-1) ? 1 : 0);
			// The length slot is at warnValue + tableIndex. Its stored value plus bwLoggerIndex is
			// cut to byte or short, so the length read from the table stays within that type's
			// range.
			if(readFlag != 0)
				if(byteData != null)
					length = (byte)(byteData[warnValue+tableIndex]+bwLoggerIndex);
				else
					length = (short)(shortData[warnValue+tableIndex]+bwLoggerIndex);
			// Any length of zero or less skips decoding, and the method returns an empty string.
			if(length >0){
				// Let b = tableIndex + warnValue. The start is b + length - 2, plus 1 when the
				// length came from the table, so reading skips slot b. For example, with a table
				// length of 3 the reads are slots b+2 and b+1. With an argument length of 3 they
				// are slots b+1 and b.
				StringDecoderState.position = (tableIndex+length -2)+ warnValue+ (readFlag != 0 ? 1 : 0) ;
				// The first character comes straight from firstChar + charOffset; the table
				// supplies only the length - 1 characters after it.
				StringDecoderState.current  = (char)(firstChar+charOffset);
				string.append(StringDecoderState.current );
				StringDecoderState.previous = StringDecoderState.current ;
				StringDecoderState.count = 1;
				// Each character is the previous one plus (entry + delta, cut to byte or short)
				// XOR xorKey. Because every step builds on the one before, a wrong entry changes
				// every character after it.
				while(StringDecoderState.count  < length ){
					if(byteData != null)
						StringDecoderState.current  = (char)(StringDecoderState.previous + (((byte)(byteData[StringDecoderState.position--]+delta)) ^ xorKey));
					else
						StringDecoderState.current  = (char)(StringDecoderState.previous + (((short)(shortData[StringDecoderState.position--]+delta)) ^ xorKey));
					string.append(StringDecoderState.current );
					StringDecoderState.previous = StringDecoderState.current ;
					StringDecoderState.count++;
				}
			}
			// The builder is local, so only the finished string leaves the lock; the shared fields
			// keep their last values until the next call resets them.
			text = string.toString();
		}
		return text;
	}
}
