/*
 * A business exception that also keeps the SDK return code supplied at construction and exposes it
 * read-only; the message and method are handled by the base class.
 */
package com.ta.android.business.exceptions;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.ta.android.monitoring.Monitor;

public class IntegrityException extends BusinessException {
    /**
     * Final, so the code stays fixed for the life of the exception.
     */
    private final ReturnCodeSDK returnCodeSDK;

    public IntegrityException(String message, Monitor.Method method, ReturnCodeSDK returnCodeSDK) {
        super(message, method);
        this.returnCodeSDK = returnCodeSDK;
    }

    public ReturnCodeSDK getReturnCodeSDK() {
        return this.returnCodeSDK;
    }
}
