/*
 * Plain mutable holder for four strings (client id, vendor id, client key and comment) with no
 * checks on any value; each field is null until its setter runs. atas hands an instance to
 * atasImpl when initializing.
 */
package com.talratia.tas;

public class TAS_CLIENT_INFO {
    private String clientId;
    private String vendorId;
    private String clientKey;
    private String comment;

    public String getClientId() {
        return this.clientId;
    }

    public String getClientKey() {
        return this.clientKey;
    }

    public String getComment() {
        return this.comment;
    }

    public String getVendorId() {
        return this.vendorId;
    }

    public void setClientId(String str) {
        this.clientId = str;
    }

    public void setClientKey(String str) {
        this.clientKey = str;
    }

    public void setComment(String str) {
        this.comment = str;
    }

    public void setVendorId(String str) {
        this.vendorId = str;
    }
}
