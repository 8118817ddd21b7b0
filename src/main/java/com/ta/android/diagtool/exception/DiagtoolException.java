package com.ta.android.diagtool.exception;

/**
 * Thrown by Diagtool when it is used before its first instanciation or with a wrong argument.
 */
public class DiagtoolException extends Exception {

	public DiagtoolException(String message) {
		super(message);
	}
}
