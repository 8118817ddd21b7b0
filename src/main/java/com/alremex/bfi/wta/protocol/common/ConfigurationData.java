package com.alremex.bfi.wta.protocol.common;

import java.io.UnsupportedEncodingException;

import com.common.decoder.getIV;
import com.google.gson.annotations.SerializedName;

public class ConfigurationData {

	/** The app name. */
	@SerializedName("appName")
	private String appName;
	
	/** The url server. */
	@SerializedName("urlServer")
	private String urlServer;
	
	/** The certificate. */
	@SerializedName("certificate")
	private String certificate;
	
	/** The supported pin. */
	@SerializedName("supportedPin")
	private boolean supportedPin;

	/** The certificates public key hash list. */
	@SerializedName("certificatesPublicKeyHashList")
	private String certificatesPublicKeyHashList;

	/**
	 * Instantiates a new configuration data.
	 *
	 * @param appName the app name
	 * @param urlServer the url server
	 * @param certificate the certificate
	 * @param supportedPin the supported pin
	 * @param certificatesPublicKeyHashList the certificates public key hash list
	 */
	public ConfigurationData(String appName, String urlServer,
			String certificate, boolean supportedPin,
			String certificatesPublicKeyHashList) {
		this.appName = appName;
		this.urlServer = urlServer;
		this.certificate = certificate;
		this.supportedPin = supportedPin;
		this.certificatesPublicKeyHashList = certificatesPublicKeyHashList;
	}

	/** Counters updated by the accessors; an unexpected parity ends in an exception. */
	private static int tempState, stateCounter = 1;

	/**
	 * Gets the app name.
	 *
	 * @return the app name
	 */
	public String getAppName() {

		int state = stateCounter + 107;
		tempState = state % 128;
		String appName = this.appName;
		int next = tempState + 5;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			return appName;
		}
		((ConfigurationData) null).superHashCode();
		throw null;
	}

	/**
	 * Sets the app name.
	 *
	 * @param appName the new app name
	 */

	public void setAppName(String appName) {
		int state = stateCounter + 13;
		tempState = state % 128;
		this.appName = appName;
		int next = tempState + 29;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			return;
		}
		throw null;
	}

	/**
	 * Gets the url server.
	 *
	 * @return the url server
	 */

	public String getUrlServer() {
		int state = tempState + 79;
		stateCounter = state % 128;
		String urlServer = this.urlServer;
		if (state % 2 == 0) {
			// fails with an ArithmeticException
			int failure = 5 / 0;
		}
		tempState = (stateCounter + 79) % 128;
		return urlServer;

	}

	/**
	 * Sets the url server.
	 *
	 * @param urlServer the new url server
	 */
	public void setUrlServer(String urlServer) {
		int counter = tempState;
		stateCounter = (counter + 19) % 128;
		this.urlServer = urlServer;
		stateCounter = (counter + 105) % 128;

	}

	/**
	 * Gets the certificate.
	 *
	 * @return the certificate
	 */
	public String getCertificate() {

		int counter = tempState;
		stateCounter = (counter + 105) % 128;
		String certificate = this.certificate;
		stateCounter = (counter + 91) % 128;
		return certificate;
	}

	/**
	 * Sets the certificate.
	 *
	 * @param certificate the new certificate
	 */

	public void setCertificate(String certificate) {
		int state = tempState + 75;
		stateCounter = state % 128;
		this.certificate = certificate;
		int next = stateCounter + 115;
		tempState = next % 128;
		if (next % 2 == 0) {
			return;
		}
		throw null;
	}

	/**
	 * Checks if is supported pin.
	 *
	 * @return true, if is supported pin
	 */
	public boolean isSupportedPin() {
		int state = tempState + 1;
		stateCounter = state % 128;
		if (state % 2 != 0) {
			boolean supportedPin = this.supportedPin;
			int next = stateCounter + 45;
			tempState = next % 128;
			if (next % 2 == 0) {
				return supportedPin;
			}
		}
		((ConfigurationData) null).superHashCode();
		throw null;
	}

	/**
	 * Sets the supported pin.
	 *
	 * @param supportedPin the new supported pin
	 */

	public void setSupportedPin(boolean supportedPin) {

		int state = tempState + 43;
		stateCounter = state % 128;
		this.supportedPin = supportedPin;
		tempState = (stateCounter + 1) % 128;

	}

	/**
	 * Gets the certificates public key hash list.
	 *
	 * @return the certificates public key hash list
	 */

	public String getCertificatesPublicKeyHashList() {

		int counter = stateCounter;
		tempState = (counter + 1) % 128;
		String certificatesPublicKeyHashList = this.certificatesPublicKeyHashList;
		int next = counter + 43;
		tempState = next % 128;
		if (next % 2 != 0) {
			// fails with an ArithmeticException
			int failure = 18 / 0;
		}
		return certificatesPublicKeyHashList;

	}

	/**
	 * Sets the certificates public key hash list.
	 *
	 * @param certificatesPublicKeyHashList the new certificates public key hash list
	 */
	public void setcertificatesPublicKeyHashList(
			String certificatesPublicKeyHashList) {
		int state = stateCounter + 27;
		tempState = state % 128;
		this.certificatesPublicKeyHashList = certificatesPublicKeyHashList;
		int next = tempState + 55;
		stateCounter = next % 128;
		if (next % 2 != 0) {
			return;
		}
		((ConfigurationData) null).superHashCode();
		throw null;
	}

	@Override
	public String toString() {

		final String retour = "" + decodeString(new int[] {}, false, "").intern() + appName + decodeString(new int[] {}, true, "").intern() + urlServer + decodeString(new int[] {}, false, "").intern() + certificate
				+ decodeString(new int[] {}, false, "").intern()
				+ supportedPin
				+ decodeString(new int[] {}, false, "").intern()+ certificatesPublicKeyHashList +decodeString(new int[] {}, false, "").intern();

		int state = stateCounter + 113;
		tempState = state % 128;
		if (state % 2 == 0) {
			return retour;
		}
		throw null;
	}
	
	private static char[] decodeTable = {};

	private static String decodeString(int[] constants, boolean eraseConstants, String key) {

		char[] returnedArray = null;
		byte[] encodedKey = null;

		int start, length, decodeValue, overflip;
		if (key == null) {
			encodedKey = null;
		} else {
			try {
				encodedKey = key.getBytes("");
			} catch (UnsupportedEncodingException e) {
				throw rethrow(e);
			}
		}

		synchronized (getIV.lock) {
			start = constants[0];
			length = constants[1];
			decodeValue = constants[2];
			overflip = constants[3];
			// copy of the encoded characters
			char[] tableCopy = new char[length];
			System.arraycopy(decodeTable, start, tableCopy, 0, length);
			// each character is doubled, plus the key bit, minus the previous result
			if (encodedKey != null) {
				char previous = 0;
				returnedArray = new char[length];
				for (getIV.ivIndex = 0; getIV.ivIndex < length; getIV.ivIndex++) {
					if (encodedKey[getIV.ivIndex] == 1) {
						returnedArray[getIV.ivIndex] = (char) ((tableCopy[getIV.ivIndex] << 1) + 1 - previous);
					} else {
						returnedArray[getIV.ivIndex] = (char) ((tableCopy[getIV.ivIndex] << 1) - previous);
					}
					previous = returnedArray[getIV.ivIndex];
				}
				tableCopy = returnedArray;
			}
			// rotate the characters
			if (overflip > 0) {
				char[] tempChar = new char[length];
				System.arraycopy(tableCopy, 0, tempChar, 0, length);
				System.arraycopy(tempChar, 0, tableCopy, length - overflip, overflip);
				System.arraycopy(tempChar, overflip, tableCopy, 0, length - overflip);
			}
			// reverse the characters
			if (eraseConstants) {
				char[] tempChar = new char[length];
				for (getIV.ivIndex = 0; getIV.ivIndex < length; getIV.ivIndex++) {
					tempChar[getIV.ivIndex] = tableCopy[length - getIV.ivIndex - 1];
				}
				tableCopy = tempChar;
			}
			// subtract the decode value
			if (decodeValue > 0) {
				for (getIV.ivIndex = 0; getIV.ivIndex < length; getIV.ivIndex++) {
					tableCopy[getIV.ivIndex] -= constants[2];
				}
			}
			return new String(tableCopy);
		}
	}

	/** Rethrows the given throwable without wrapping it. */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private int superHashCode() {
		return super.hashCode();
	}

}
