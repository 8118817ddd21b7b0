package com.talnora.fpl.ita.secu.bw.client.safe.exceptions;

/**
 * Represents an unknown package client exception when Safe can't find the
 * expected package on the device. This kind of exception is related to
 * {@link SafeException}.
 * 
 */
public class UnknownPackageSafeException extends SafeException {

	/**
	 * Constructor.
	 * 
	 * @param message
	 *            The error message.
	 */
	public UnknownPackageSafeException(String message) {
		super(message);
	}
}
