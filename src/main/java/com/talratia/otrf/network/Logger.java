/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.talratia.otrf.network;

import android.util.Log;

class Logger {

	private static final String TAG = "otrf";

	static void log(String message) {
		Log.d(TAG, message);
	}
}
