/*
 * Holds the collaborators a client works with: the Android context, the SEA wrapper, a Business
 * instance, an error-code getter, a configuration reader and a terminal-info wrapper, all set in
 * the constructor. Configuration data and a TaService start null and are supplied through setters.
 * Every accessor advances two static counters shared by all instances, and some accessors throw
 * when the counters reach a given parity, so the result of a call depends on which accessors ran
 * before it. Two static string constants are produced at class load by a character-shifting
 * routine.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.common.decoder.AppNameUtils;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.common.ConfReader;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.alremex.bfi.wta.protocol.network.ta.TaService;
import com.ta.android.business.Business;

public class Client {

	/** The context. */
	protected Context context;

	/** The configuration data. */
	protected ConfigurationData configurationData;

	/** The ta service. */
	protected TaService taService;

	/** The business. */
	protected Business business;

	/** The code error getter. */
	protected CodeErrorGetter codeErrorGetter;

	/** The conf reader. */
	protected ConfReader confReader;
	
	/** The term infos wrapper. */
	protected TermInfosWrapper termInfosWrapper;
	
	/** The wrapper sea. */
	public com.alremex.bfi.sea.wrapper.client.Wrapper wrapperSea;

	/**
	 * Assigned once in the static block from decodeString output, then interned.
	 */
	public static final String TA_SDK;

	public static final String TA_SERVER;

	/**
	 * Equals 2 * 1024 * 1024 = 2,097,152, held as a double in a per-instance field.
	 */
	protected final double MEMORYPLACEFORKEYS = 2 * 1024 * 1024;

	/**
	 * Subtracted from every character by decodeString; it is 0 until initDecodeKey sets it to 39.
	 */
	private static int decodeKey;

	/** Counters updated by the accessors; an unexpected parity ends in an exception. */
	private static int tempState, stateCounter = 1;

	static {
		// Must run before either decodeString call, otherwise decodeKey would still be 0 and every
		// produced character would come out 39 higher.
		initDecodeKey();
		TA_SDK = decodeString(117 - (ViewConfiguration.getTapTimeout() >> 16), true, "",
				6 - (ViewConfiguration.getMaximumFlingVelocity()>>16),6+ (int)ExpandableListView.getPackedPositionType(0)).intern();
		int decodeType = View.combineMeasuredStates(0, 0) + 118;
		double quartSecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
		float maxVolume = AudioTrack.getMaxVolume();
		TA_SERVER = decodeString(decodeType, true, "",
				3 - (quartSecDegrees > 0.0 ? 1 : quartSecDegrees == 0.0 ? 0 : -1),
				10 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern();
		// tempState is still 0 here because nothing in the class-load path writes it, so
		// stateCounter becomes 61. From that value getConfigurationData computes 61 + 91 = 152,
		// which is even, so it returns instead of throwing.
		stateCounter = (tempState + 61) % 128;
	}

	/**
	 * Instantiates a new client.
	 *
	 * @param wrapperSea the wrapper sea
	 * @param context the context
	 */
	public Client(Wrapper wrapperSea, Context context) {
		this.context = context;
		this.wrapperSea = wrapperSea;
		this.business = Business.getInstance();
		this.codeErrorGetter = new CodeErrorGetter();
		this.confReader = new ConfReader(context, wrapperSea);
		this.termInfosWrapper = new TermInfosWrapper(wrapperSea);
	}

	/**
	 * Gets the configuration data.
	 *
	 * @return the configuration data
	 */

	public ConfigurationData getConfigurationData() {
		int state = stateCounter + 91;
		tempState = state % 128;
		// Only an even sum returns the field. After a successful call stateCounter is (tempState +
		// 37) % 128, for example 24 + 37 = 61, so repeated calls starting from 61 keep succeeding.
		if (state % 2 == 0) {
			ConfigurationData configurationData = this.configurationData;
			stateCounter = (tempState + 37) % 128;
			return configurationData;
		}
		((Client) null).superHashCode();
		throw null;
	}
	

	/**
	 * Sets the configuration data.
	 *
	 * @param configurationData the new configuration data
	 */

	public void setConfigurationData(ConfigurationData configurationData) {
		int state = stateCounter + 67;
		tempState = state % 128;
		// The field is stored before the parity check, so the new value stays set even when the
		// call then throws ArithmeticException.
		this.configurationData = configurationData;
		int next = tempState + 113;
		stateCounter = next % 128;
		if (next % 2 == 0) {
			// fails with an ArithmeticException
			int failure = 61 / 0;
		}
	}
	/**
	 * Gets the ta service.
	 *
	 * @return the ta service
	 */

	public TaService getTaService() {
		// Reads tempState rather than stateCounter and always returns, but it still rewrites both
		// counters, which changes the outcome of later accessor calls.
		int state = tempState + 11;
		stateCounter = state % 128;
		TaService taService = this.taService;
		tempState = (stateCounter + 31) % 128;
		return taService;
	}

	/**
	 * Sets the ta service.
	 *
	 * @param taService the new ta service
	 */
	public void setTaService(TaService taService) {
		int state = tempState + 91;
		stateCounter = state % 128;
		// Stored before the parity check, so an odd next leaves the new service in place and then
		// throws NullPointerException from throw null.
		this.taService = taService;
		int next = stateCounter + 103;
		tempState = next % 128;
		if (next % 2 == 0) {
			return;
		}
		throw null;
	}
	
	/**
	 * Builds secondShift characters from key. Each one is shifted by decodeType minus decodeKey,
	 * then the whole array is rotated left by firstShift, then reversed when inverse is true. key
	 * must hold at least secondShift characters and firstShift must not exceed secondShift, or the
	 * array accesses throw.
	 */
	private static String decodeString(int decodeType, boolean inverse, String key, int firstShift, int secondShift) {
		char[] crossKey;

		if ((key == null)) {
			crossKey = null;

		} else {
			crossKey = key.toCharArray();
		}
		// The loop index, current character and shift length live in static fields of
		// AppNameUtils, so the lock stops concurrent callers from overwriting each other's index
		// in the middle of a loop.
		synchronized (AppNameUtils.lock) {
			char[] retourCaractere;
			// shift each character
			retourCaractere = new char[secondShift];
			for (AppNameUtils.charIndex = 0; AppNameUtils.charIndex < secondShift; AppNameUtils.charIndex++) {
				AppNameUtils.currentChar =   crossKey[AppNameUtils.charIndex];

				retourCaractere[AppNameUtils.charIndex] = (char) (AppNameUtils.currentChar + decodeType);
				retourCaractere[AppNameUtils.charIndex] = (char) (retourCaractere[AppNameUtils.charIndex]- decodeKey);
			}

			// rotate the characters
			if (firstShift > 0) {
				AppNameUtils.shiftLength = firstShift;
				char[] tempChar = new char[secondShift];
				System.arraycopy(retourCaractere, 0, tempChar, 0, secondShift);
				// Example with abcde and firstShift 2: the first two characters move to the end
				// and the rest move to the front, giving cdeab.
				System.arraycopy(tempChar, 0, retourCaractere, secondShift
						- AppNameUtils.shiftLength, AppNameUtils.shiftLength);
				System.arraycopy(tempChar, AppNameUtils.shiftLength, retourCaractere, 0,
						secondShift - AppNameUtils.shiftLength);
			}

			// reverse the characters
			if (inverse) {
				char[] tempChar = new char[secondShift];
				// Walks from the back, so cdeab becomes baedc.
				for (AppNameUtils.charIndex = 0; AppNameUtils.charIndex < secondShift; AppNameUtils.charIndex++) {
					tempChar[AppNameUtils.charIndex] = retourCaractere[secondShift
							- AppNameUtils.charIndex - 1];
				}
				retourCaractere = tempChar;
			}

			return new String(retourCaractere);
		}
	}


	static void initDecodeKey() {
		decodeKey = 39;
	}


	/**
	 * Calls Object.hashCode directly, bypassing any override in a subclass.
	 */
	private int superHashCode() {
		return super.hashCode();
	}


}
