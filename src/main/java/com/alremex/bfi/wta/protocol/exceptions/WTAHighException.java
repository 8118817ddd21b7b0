package com.alremex.bfi.wta.protocol.exceptions;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;

/**
 * Exception reporting a high level problem through a {@link ReturnCodeSDK}.
 */
public class WTAHighException extends Exception {

	private static final long serialVersionUID = 1L;

	// message d'erreur : pourquoi il y a une exception
	private ReturnCodeSDK raison;

	public WTAHighException(ReturnCodeSDK Raison) {
		this.raison = Raison;
	}

	public ReturnCodeSDK getraison() {
		return raison;
	}

	public void setraison(ReturnCodeSDK raison) {
		this.raison = raison;
	}
}
