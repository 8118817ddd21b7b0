/*
 * Mutable PlainData holder pairing a trusted-data string with a class name; its fields are
 * package-private, so code in the same package can set them directly.
 */
package com.alremex.bfi.sea.protocol.common;

public class PlainTrustedData implements PlainData {
    String trustedData;
    String className;

    public String getTrustedData() {
        return trustedData;
    }

    public void setTrustedData(String trustedData) {
        this.trustedData = trustedData;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
