/*
 * Holds the URL read from a QR code, mapped by Gson to the JSON key "url" and kept as text without
 * checks.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * Content of a scanned QR code.
 */
public class SEAQrCodeContent {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
