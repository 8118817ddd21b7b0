package com.alremex.bfi.sea.protocol.common;

/**
 * Authentication data of a PIN authentication.
 */
public class SEAAuthData extends SEAPlainAuthData {

    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
