/*
 * Checked exception that carries only a caller-supplied message, with no cause.
 */
package com.ta.android.business.trc.serializer.exception;

public class SerializationFailException extends Exception {
	public SerializationFailException (String msg) {
		super(msg);
	}
}
