/*
 * A business exception that also keeps the upper-case name of the monitored method and an SDK
 * return code, both read back through getters.
 */
package com.ta.android.business.exceptions;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.ta.android.monitoring.Monitor;

public class AlreadyInUseException extends BusinessException {
    private String label;
    private ReturnCodeSDK code;

    public AlreadyInUseException(String message, Monitor.Method method, ReturnCodeSDK code) {
        super(message, method);
        // The name is taken from method, so method must be non-null here.
        this.label = method.getUpperCaseName();
        this.code = code;
    }

    public String getLabel() {
        return this.label;
    }

    public ReturnCodeSDK getCode() {
        return this.code;
    }
}
