package com.alremex.bfi.wta.protocol.exception;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;

/**
 * SdkException raised while reading the SDK configuration (ConfReader).
 */
public class ProtocolException extends SdkException {

	public ProtocolException(CodeErrorHighLevel codeError) {
		super(codeError);
	}
}
