package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * Represents an unknown key set client exception when user or Safe can't find
 * the expected key on the device. This kind of exception is related to
 * {@link SafeException}.
 * 
 */
public class UnknownKeysetSafeException extends SafeException {

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            The error message.
	 */
	public UnknownKeysetSafeException(String message) {
		super(message);
	}
}
