package com.ta.android.controller;

import android.view.ViewConfiguration;

import com.decoder.state.cipherKey;
import com.ta.android.business.Business;
import com.ta.android.controller.network.EnrolmentController;
import com.ta.android.exception.NetworkException;
import com.ta.android.network.Network;
import com.ta.android.protocol.enums.AuthenticationFactorType;
import com.ta.android.protocol.enums.CredentialType;
import com.ta.android.protocol.request.object.Credential;
import com.ta.android.protocol.request.object.SeaTokenProperty;
import com.ta.android.protocol.response.FOMOBV2Response;
import com.ta.android.protocol.response.SeaTokenCredentialResponse;
import com.ta.android.protocol.response.SeaTokenInitResponse;
import com.ta.android.protocol.response.SeaTokenPropertiesRegisterResponse;
import com.ta.android.protocol.response.SeaTokenReactivationResponse;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The Controller performs the requested operation based on the
 * request or response received.
 */
public class NetworkController {

	private static int callCounter;
	private static boolean useBytes = true;
	private ConfigurationMock configurationMock = new ConfigurationMock();
	private static int stateCounter = 1;
	private static char[] decodeTable = new char[0];
	private static boolean useChars = true;
	private static int decodeShift = 11;
	private EnrolmentController enrolmentController;
	private Business business;
	private Network network;

	/**
	 * Instantiates a new Network controller for initializing business logic and network class.
	 *
	 * @param business {@link Business} instance to access business logic
	 * @param network {@link Network} communication during the enrolment flow.
	 */
	public NetworkController (Business business, Network network){
		this.business = business;
		this.network = network;
	}

	/**
	 * Initializes the Ping process by calling Ping API.
	 *
	 * @return {@link FOMOBV2Response} as a response of the Ping process.
	 * @throws {@link NetworkException}
	 */
	public FOMOBV2Response ping() throws NetworkException {

		int i = callCounter + 79;
		stateCounter = i % 128;
		setEnrolmentController(Boolean.TRUE);
		FOMOBV2Response response = enrolmentController.ping();
		int i2 = callCounter + 17;
		stateCounter = i2 % 128;
		return response;
	}

	/**
	 * Initializes the enrolment process by preparing the necessary
	 * data to exchange with the SEA APIs.
	 *
	 * @param factors List<{@link AuthenticationFactorType}> of the enrolment.
	 * @return {@link SeaTokenInitResponse} instance as response
	 * @throws {@link NetworkException}
	 */
	public SeaTokenInitResponse initEnrolment(List<AuthenticationFactorType> factors) throws NetworkException {

		int i = callCounter + 121;
		stateCounter = i % 128;
		Objects.requireNonNull(configurationMock);
		setEnrolmentController(Boolean.TRUE);
		SeaTokenInitResponse response = enrolmentController.initEnrolment(factors);
		int i2 = stateCounter + 31;
		callCounter = i2 % 128;
		return response;
	}

	/**
	 * Calls check credential API with the given map of {@link CredentialType}
	 * credentials.
	 *
	 * @param credentialsResultCode result code passed to the enrolment controller.
	 * @param credentials the Map<{@link CredentialType}, {@link Credential}> type of user credentials
	 * @return {@link SeaTokenCredentialResponse}
	 * @throws {@link NetworkException}
	 */
	public SeaTokenCredentialResponse checkCredentials(Integer credentialsResultCode, Map<CredentialType, Credential> credentials) throws NetworkException {

		int i = stateCounter + 45;
		callCounter = i % 128;
		if (i % 2 == 0) {
			Objects.requireNonNull(configurationMock);
			setEnrolmentController(Boolean.TRUE);
			return enrolmentController.checkCredentials(credentialsResultCode, credentials);
		}
		Objects.requireNonNull(configurationMock);
		setEnrolmentController(Boolean.TRUE);
		SeaTokenCredentialResponse response = enrolmentController.checkCredentials(credentialsResultCode, credentials);
		try {
			int i2 = 69 / 0;
			return response;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Sends the given SEA token properties
	 * to server API through {@link EnrolmentController}.
	 *
	 * @param factorResultCode result code passed to the enrolment controller.
	 * @param listOfProperties List<{@link SeaTokenProperty}>
	 * @return {@link SeaTokenPropertiesRegisterResponse} process
	 * @throws {@link NetworkException}
	 */
	public SeaTokenPropertiesRegisterResponse seaTokenProperties(Integer factorResultCode, List<SeaTokenProperty> listOfProperties) throws NetworkException {

		int i = stateCounter + 121;
		callCounter = i % 128;
		SeaTokenPropertiesRegisterResponse response;
		if (i % 2 != 0) {
			Objects.requireNonNull(configurationMock);
			setEnrolmentController(Boolean.TRUE);
			response = enrolmentController.seaTokenProperties(factorResultCode, listOfProperties);
			int i3 = 60 / 0;
		} else {
			Objects.requireNonNull(configurationMock);
			setEnrolmentController(Boolean.TRUE);
			response = enrolmentController.seaTokenProperties(factorResultCode,
					listOfProperties);
		}
		int i2 = stateCounter + 67;
		callCounter = i2 % 128;
		if (i2 % 2 == 0) {
			return response;
		}
		throw new NullPointerException();
	}

	/**
	 * Process a reactivation request of a pre-enrolled user.
	 *
	 * @param resultCode result code passed to the enrolment controller
	 * @param credentials Map<{@link CredentialType}, {@link Credential}> of the user
	 * @return {@link SeaTokenReactivationResponse} result of the reactivation
	 * @throws {@link NetworkException}
	 */
	public SeaTokenReactivationResponse reactivation(Integer resultCode, Map<CredentialType, Credential> credentials) throws NetworkException {

		int i = callCounter + 89;
		stateCounter = i % 128;
		Objects.requireNonNull(configurationMock);
		setEnrolmentController(Boolean.TRUE);
		SeaTokenReactivationResponse response = enrolmentController.reactivation(resultCode, credentials);
		int i2 = callCounter + 1;
		stateCounter = i2 % 128;
		if (i2 % 2 != 0) {
			return response;
		}
		throw new NullPointerException();
	}

	private void setEnrolmentController(Boolean mock) {

		int i = callCounter + 49;
		stateCounter = i % 128;
		if (i % 2 == 0) {
			boolean globalMock = this.configurationMock.GLOBAL_MOCK;
			int i2 = 93 / 0;
			if (!globalMock) {
				enrolmentController = this.configurationMock.getEnrolmentController();
				enrolmentController.setConfiguration(business, network);
				return;
			}
		} else if (!this.configurationMock.GLOBAL_MOCK.booleanValue()) {
			enrolmentController = this.configurationMock.getEnrolmentController();
			enrolmentController.setConfiguration(business, network);
			return;
		}
		if (mock) {
			int i4 = stateCounter + 89;
			callCounter = i4 % 128;
			int offset;
			if (i4 % 2 != 0) {
				Objects.requireNonNull(this.configurationMock);
				offset = 113 >>> ViewConfiguration.getMinimumFlingVelocity() / 122;
			} else {
				Objects.requireNonNull(this.configurationMock);
				offset = 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
			}
			this.enrolmentController = (EnrolmentController) this.configurationMock.verify(decrypt(null,
					"",
					null,
					offset).intern());
		} else {
			enrolmentController = this.configurationMock.getEnrolmentController();
		}
		enrolmentController.setConfiguration(this.business, this.network);
	}

	// Decodes an encoded string constant through the decode table, reading the input backwards.
	private static String decrypt(String keyString, String encrypted, int[] keyInt, int keyLength) {
		try {
			byte[] keyBytes = encrypted != null ? encrypted.getBytes("ISO-8859-1") : null;
			char[] keySBA = keyString != null ? keyString.toCharArray() : null;
			synchronized (cipherKey.lock) {
				char[] decodeTable = NetworkController.decodeTable;
				int decodeShift = NetworkController.decodeShift;
				if (useBytes) {
					cipherKey.counterA = keyBytes.length;
					char[] tmpOutput = new char[cipherKey.counterA];
					cipherKey.counterC = 0;
					while (cipherKey.counterC < cipherKey.counterA) {
						tmpOutput[cipherKey.counterC] = (char) (decodeTable[keyBytes[(cipherKey.counterA - 1) - cipherKey.counterC] + keyLength] - decodeShift);
						cipherKey.counterC++;
					}
					return new String(tmpOutput);
				} else if (useChars) {
					cipherKey.counterA = keySBA.length;
					char[] tmpOutput2 = new char[cipherKey.counterA];
					cipherKey.counterC = 0;
					while (cipherKey.counterC < cipherKey.counterA) {
						tmpOutput2[cipherKey.counterC] = (char) (decodeTable[keySBA[(cipherKey.counterA - 1) - cipherKey.counterC] - keyLength] - decodeShift);
						cipherKey.counterC++;
					}
					return new String(tmpOutput2);
				} else {
					cipherKey.counterA = keyInt.length;
					char[] tmpOutput3 = new char[cipherKey.counterA];
					cipherKey.counterC = 0;
					while (cipherKey.counterC < cipherKey.counterA) {
						tmpOutput3[cipherKey.counterC] = (char) (decodeTable[keyInt[(cipherKey.counterA - 1) - cipherKey.counterC] - keyLength] - decodeShift);
						cipherKey.counterC++;
					}
					return new String(tmpOutput3);
				}
			}
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows any throwable, checked or not, without wrapping it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
