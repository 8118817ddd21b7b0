package com.alremex.bfi.wta.protocol.exception;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;

/**
 * Failure of an SDK call that carries the CodeErrorHighLevel reported to the caller.
 */
public class SdkException extends Exception {

	private final CodeErrorHighLevel codeError;

	public SdkException(CodeErrorHighLevel codeError) {
		super(codeError.getTag());
		this.codeError = codeError;
	}

	public CodeErrorHighLevel getCodeError() {
		return codeError;
	}
}
