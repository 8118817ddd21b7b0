/*
 * Holds mock switches and picks which EnrolmentController implementation to hand out. GLOBAL_MOCK
 * and the controller class name are decoded by decrypt when an instance is built.
 * getEnrolmentController either builds EnrolmentControllerImpl directly or creates a class by name
 * through verify. Every method also rewrites the two static counters.
 */
package com.ta.android.controller;

import android.view.View;
import android.widget.ExpandableListView;

import com.decoder.state.removeIV;
import com.ta.android.controller.network.EnrolmentController;
import com.ta.android.controller.network.impl.EnrolmentControllerImpl;

/**
 * Configurations for mocks at runtime.
 */
class ConfigurationMock {

	/**
	 * Static counters shared by all instances; each update stores a value modulo 128.
	 */
	private static int stateBase;
	/**
	 * Four key chars mixed into every decrypt round; changing one changes every decoded constant.
	 */
	private static char keyB = 41389;
	private static char keyC = 17598;
	private static char keyD = 2212;
	private static char keyE = 49082;
	private static int stateCounter = 1;
	/**
	 * Boolean.parseBoolean yields true only for the text "true", ignoring case.
	 */
	final Boolean GLOBAL_MOCK = Boolean.parseBoolean(decrypt("",4 - android.os.Process.getGidForName("")).intern());
	final String CLASS_CONTROLLER_ENROLMENT_MOCK = decrypt("",66 - ExpandableListView.getPackedPositionGroup(0)).intern();
	private final boolean MOCK_CONTROLLER_ENROLMENT;
	final boolean MOCK_INIT_ENROLMENT;
	final boolean MOCK_CHECK_CREDENTIALS;
	final boolean MOCK_USER_DATA;
	final boolean MOCK_REACTIVATION;

	ConfigurationMock() {
		MOCK_CONTROLLER_ENROLMENT = true;
		MOCK_INIT_ENROLMENT = true;
		MOCK_CHECK_CREDENTIALS = true;
		MOCK_USER_DATA = true;
		MOCK_REACTIVATION = true;
	}

	EnrolmentController getEnrolmentController() {
		int i = stateBase + 29;
		stateCounter = i % 128;
		EnrolmentController enrolmentController;
		// With the global switch off, the concrete controller is built directly and no reflection
		// is used.
		if (!GLOBAL_MOCK.booleanValue()) {
			enrolmentController = new EnrolmentControllerImpl();
			int i2 = stateBase + 103;
			stateCounter = i2 % 128;
		} else {
			int i2 = stateCounter + 103;
			stateBase = i2 % 128;
			// The cast fails with ClassCastException when the created class does not implement
			// EnrolmentController.
			enrolmentController = (EnrolmentController) verify(decrypt("",
					i2 % 2 == 0 ? 66 - View.MeasureSpec.getMode(0) : 60 % View.MeasureSpec.getMode(1)).intern());
		}
		return enrolmentController;
	}

	/**
	 * Finds the class and creates an instance of the entity object.
	 *
	 * @param toClass String name of the entity class
	 * @return Object controller, or null if the class cannot be instantiated
	 */
	Object verify(String toClass) {
		Object obj = null;
		try {
			// newInstance needs an accessible no-argument constructor; exceptions thrown inside
			// that constructor still propagate.
			obj = Class.forName(toClass).newInstance();
			int i = stateBase + 39;
			stateCounter = i % 128;
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			// the instance stays null when the class cannot be created
		}
		int i = stateBase + 107;
		stateCounter = i % 128;
		if (i % 2 != 0) {
			return obj;
		}
		throw new NullPointerException();
	}

	// Decodes an encoded string constant in blocks of two chars.
	private static String decrypt(String encrypted, int length) {
		// Input must be non-null and of even length, since each step reads two chars.
		char[] input = encrypted != null ? encrypted.toCharArray() : null;
		// The lock guards removeIV.counter, a shared static loop index.
		synchronized (removeIV.lock) {
			char[] output = new char[input.length];
			removeIV.counter = 0;
			char[] blocks = new char[2];
			while (removeIV.counter < input.length) {
				blocks[0] = input[removeIV.counter];
				blocks[1] = input[removeIV.counter + 1];
				int magic = 58224;
				// Each round updates the second char from the first, then the first from the new
				// second.
				for (int i = 0; i < 16; i++) {
					blocks[1] = (char) (blocks[1] - (((blocks[0] + magic) ^ ((blocks[0] << 4) + keyB)) ^ ((blocks[0] >>> 5) + keyD)));
					blocks[0] = (char) (blocks[0] - (((blocks[1] + magic) ^ ((blocks[1] << 4) + keyC)) ^ ((blocks[1] >>> 5) + keyE)));
					magic -= 40503;
				}
				output[removeIV.counter] = blocks[0];
				output[removeIV.counter + 1] = blocks[1];
				removeIV.counter += 2;
			}
			// Keeps only the first length chars; for example, length 3 over 4 decoded chars drops
			// the last one.
			return new String(output, 0, length);
		}
	}
}
