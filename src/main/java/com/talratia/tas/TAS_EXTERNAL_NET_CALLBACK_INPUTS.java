/*
 * Describes one outbound HTTP request: URL, method, body bytes, two timeouts, redirect and
 * client-certificate flags, protocol version and headers. The eight-argument constructor takes the
 * version as an int, which toHttpVersion maps, and starts an empty header map that
 * addHeadersStrToMap fills from JSON text. The nine-argument constructor takes the enum and a
 * ready map and keeps that map itself. Getters return the stored array and map, so changes made
 * through them reach this object.
 */
package com.talratia.tas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TAS_EXTERNAL_NET_CALLBACK_INPUTS {
    private byte[] body;
    private int connectionTimeout;
    private Map<String, String> headers;
    private HTTP_VERSION httpVersion;
    private String method;
    private int requestTimeout;
    private String url;
    private boolean useAutoRedirect;
    private boolean useClientCertificate;

    public enum HTTP_VERSION {
        VER_1_0(0),
        VER_1_1(1);
        
        private int numVal;

        private HTTP_VERSION(int i) {
            this.numVal = i;
        }

        public int getNumVal() {
            return this.numVal;
        }
    }

    public TAS_EXTERNAL_NET_CALLBACK_INPUTS(String str, String str2, byte[] bArr, int i, int i2, boolean z, int i3, boolean z2) {
        this.url = str;
        this.method = str2;
        this.body = bArr;
        this.connectionTimeout = i;
        this.requestTimeout = i2;
        this.useAutoRedirect = z;
        this.httpVersion = toHttpVersion(i3);
        this.useClientCertificate = z2;
        this.headers = new HashMap();
    }

    /**
     * Returns false on text that isn't a JSON object, before any header is added. Each value is
     * cast to String, so a number or nested value throws ClassCastException, which this catch does
     * not handle, and keys put before it stay. An existing key is overwritten, e.g.
     * {"Accept":"text/plain"} replaces an earlier Accept entry.
     */
    public boolean addHeadersStrToMap(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator keys = jSONObject.keys();
            while (keys.hasNext()) {
                String str2 = (String) keys.next();
                this.headers.put(str2, (String) jSONObject.get(str2));
            }
            return true;
        } catch (JSONException unused) {
            return false;
        }
    }

    // Any value other than 0 maps to HTTP/1.1.
    HTTP_VERSION toHttpVersion(int i) {
        // Round trip example: toHttpVersion(7) gives VER_1_1, so getHttpVersionNum later returns
        // 1, not 7.
        return i != 0 ? i != 1 ? HTTP_VERSION.VER_1_1 : HTTP_VERSION.VER_1_1 : HTTP_VERSION.VER_1_0;
    }

    public byte[] getBody() {
        return this.body;
    }

    public int getConnectionTimeout() {
        return this.connectionTimeout;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public HTTP_VERSION getHttpVersion() {
        return this.httpVersion;
    }

    public int getHttpVersionNum() {
        // The nine-argument constructor can store a null version, and then this throws
        // NullPointerException.
        return this.httpVersion.getNumVal();
    }

    public String getMethod() {
        return this.method;
    }

    public int getRequestTimeout() {
        return this.requestTimeout;
    }

    public String getUrl() {
        return this.url;
    }

    public boolean getUseAutoRedirect() {
        return this.useAutoRedirect;
    }

    public boolean getUseClientCertificate() {
        return this.useClientCertificate;
    }

    public TAS_EXTERNAL_NET_CALLBACK_INPUTS(String str, String str2, byte[] bArr, int i, int i2, boolean z, HTTP_VERSION http_version, boolean z2, Map<String, String> map) {
        this.url = str;
        this.method = str2;
        this.body = bArr;
        this.connectionTimeout = i;
        this.requestTimeout = i2;
        this.useAutoRedirect = z;
        this.httpVersion = http_version;
        this.useClientCertificate = z2;
        this.headers = map;
    }
}
