/*
 * Checked exception with an optional detail message and no state or behavior of its own.
 */
package com.alremex.bfi.sea.wrapper.client.exception;

public class ConfigurationException extends Exception {

    public ConfigurationException() {
        super();
    }

    public ConfigurationException(String message) {
        super(message);
    }
}
