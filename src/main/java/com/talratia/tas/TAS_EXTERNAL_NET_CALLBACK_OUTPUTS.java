/*
 * Collects the result of one HTTP exchange: response and error bodies, headers, status code, and
 * an internal error code with its text. The no-argument constructor starts with null bodies, an
 * empty header map, code 0, ERR_NONE and an empty string, and the setters fill it in.
 * getHeadersStr turns the headers into JSON text. No code here checks that the fields agree with
 * each other.
 */
package com.talratia.tas;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TAS_EXTERNAL_NET_CALLBACK_OUTPUTS {
    private byte[] body;
    private byte[] errorBody;
    private Map<String, String> headers;
    private int httpCode;
    private INTERNAL_ERROR_CODE internalErrorCode;
    private String internalErrorStr;

    /**
     * getInternalErrorCodeNum exposes these numbers: ERR_NONE 0, TIMEOUT 1, GENERAL_ERR 2.
     */
    public enum INTERNAL_ERROR_CODE {
        ERR_NONE(0),
        TIMEOUT(1),
        GENERAL_ERR(2);
        
        private int numVal;

        private INTERNAL_ERROR_CODE(int i) {
            this.numVal = i;
        }

        public int getNumVal() {
            return this.numVal;
        }
    }

    public TAS_EXTERNAL_NET_CALLBACK_OUTPUTS(byte[] bArr, byte[] bArr2, Map<String, String> map, int i, INTERNAL_ERROR_CODE internal_error_code, String str) {
        this.body = bArr;
        this.errorBody = bArr2;
        this.headers = map;
        this.httpCode = i;
        this.internalErrorCode = internal_error_code;
        this.internalErrorStr = str;
    }

    public byte[] getBody() {
        return this.body;
    }

    public byte[] getErrorBody() {
        return this.errorBody;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    // A missing header map ends in the NullPointerException branch.
    public String getHeadersStr() {
        try {
            // Returns an empty string for an empty map, "N/A" for a null one, and otherwise JSON
            // text, e.g. a map from k to v gives {"k":"v"}.
            if (this.headers.isEmpty() || this.headers == null) {
                return "";
            }
            return new JSONObject(this.headers).toString();
        } catch (NullPointerException unused) {
            return "N/A";
        }
    }

    public int getHttpCode() {
        return this.httpCode;
    }

    public INTERNAL_ERROR_CODE getInternalErrorCode() {
        return this.internalErrorCode;
    }

    public int getInternalErrorCodeNum() {
        return this.internalErrorCode.getNumVal();
    }

    public String getInternalErrorStr() {
        return this.internalErrorStr;
    }

    public void setBody(byte[] bArr) {
        this.body = bArr;
    }

    public void setErrorBody(byte[] bArr) {
        this.errorBody = bArr;
    }

    public void setHeader(String str, String str2) {
        // Creates the map if it is null, then quietly skips any pair whose key or value is null; a
        // repeated key overwrites the earlier value.
        if (this.headers == null) {
            this.headers = new HashMap();
        }
        if (!(str == null || str2 == null)) {
            this.headers.put(str, str2);
        }
    }

    public void setHeaders(Map<String, String> map) {
        // Keeps the caller's map itself and removes a null key from it, so the caller's map
        // changes too; null values stay, and a null map throws NullPointerException at
        // containsKey.
        this.headers = map;
        if (this.headers.containsKey(null)) {
            this.headers.remove(null);
        }
    }

    public void setHttpCode(int i) {
        this.httpCode = i;
    }

    public void setInternalErrorCode(INTERNAL_ERROR_CODE internal_error_code) {
        this.internalErrorCode = internal_error_code;
    }

    public void setInternalErrorStr(String str) {
        this.internalErrorStr = str;
    }

    public TAS_EXTERNAL_NET_CALLBACK_OUTPUTS() {
        this.body = null;
        this.errorBody = null;
        this.headers = new HashMap();
        this.httpCode = 0;
        this.internalErrorCode = INTERNAL_ERROR_CODE.ERR_NONE;
        this.internalErrorStr = "";
    }
}
