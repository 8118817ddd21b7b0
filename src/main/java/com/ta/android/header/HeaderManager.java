/*
 * Edits the header map inside the RequestBuilder's NetworkData and derives a VDK digest, answering
 * each call with an SdkCommonResponse built from a ReturnCodeSDK code and label instead of
 * throwing. setHeaders validates the whole list before writing any entry, and both header methods
 * lock the map itself while changing it, so other code that changes that map must lock it too.
 */
package com.ta.android.header;

import android.util.Base64;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.ta.android.business.BusinessContext;
import com.ta.android.request.RequestBuilder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Static headers the application adds to every request to the TA server (setHeaders /
 * resetHeaders), kept in the session's NetworkData.
 */
public class HeaderManager {

    private final RequestBuilder requestBuilder;

    public HeaderManager(SessionManager session, BusinessContext businessContext, RequestBuilder requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public SdkCommonResponse setHeaders(List<? extends SdkRequest> headers) {
        // A missing NetworkData is reported as ERROR_INVALID_CONFIG_FILE, checked before the list
        // so that code takes precedence over INVALID_PARAM.
        if (requestBuilder.getNetworkData() == null) {
            return new SdkCommonResponse(ReturnCodeSDK.ERROR_INVALID_CONFIG_FILE.getCode(), ReturnCodeSDK.ERROR_INVALID_CONFIG_FILE.getLabel());
        }
        if (headers == null || headers.isEmpty()) {
            return new SdkCommonResponse(ReturnCodeSDK.INVALID_PARAM.getCode(), ReturnCodeSDK.INVALID_PARAM.getLabel());
        }
        Map<String, String> map = requestBuilder.getNetworkData().getHeaders();
        for (SdkRequest header : headers) {
            // Every header needs a non-empty key and a String value; e.g. one Integer value
            // rejects the whole list with INVALID_PARAM.
            if (header.getKey() == null || header.getKey().isEmpty() || !(header.getValue() instanceof String)) {
                return new SdkCommonResponse(ReturnCodeSDK.INVALID_PARAM.getCode(), ReturnCodeSDK.INVALID_PARAM.getLabel());
            }
        }
        // Entries are written only once all have passed, so a bad header leaves the map unchanged;
        // duplicate keys in the list keep the last value.
        synchronized (map) {
            for (SdkRequest header : headers) {
                map.put(header.getKey(), (String) header.getValue());
            }
        }
        return new SdkCommonResponse(ReturnCodeSDK.OK.getCode(), ReturnCodeSDK.OK.getLabel());
    }

    public SdkCommonResponse resetHeaders() {
        // Without NetworkData there is nothing to clear, and the call still answers OK.
        if (requestBuilder.getNetworkData() != null) {
            Map<String, String> map = requestBuilder.getNetworkData().getHeaders();
            synchronized (map) {
                map.clear();
            }
        }
        return new SdkCommonResponse(ReturnCodeSDK.OK.getCode(), ReturnCodeSDK.OK.getLabel());
    }

    /**
     * Derives the key sent in place of a VDK: its SHA-256 digest, in base 64.
     */
    public SdkCommonResponse deriveKeyVDK(byte[] vdk) {
        if (vdk == null || vdk.length == 0) {
            return new SdkCommonResponse(ReturnCodeSDK.INVALID_PARAM.getCode(), ReturnCodeSDK.INVALID_PARAM.getLabel());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(vdk);
            SdkCommonResponse response = new SdkCommonResponse(ReturnCodeSDK.OK.getCode(), ReturnCodeSDK.OK.getLabel());
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            // NO_WRAP keeps the 44-character base 64 form of the 32-byte digest on one line,
            // returned under the data key vdk.
            list.add(new SdkDataResponse("vdk", Base64.encodeToString(digest, Base64.NO_WRAP)));
            response.setSdkDataResponseList(list);
            return response;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch only maps the checked
            // exception to ERROR_TECHNICAL.
            return new SdkCommonResponse(ReturnCodeSDK.ERROR_TECHNICAL.getCode(), ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
        }
    }
}
