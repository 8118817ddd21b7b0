/*
 * Handles the profile's authentication factors through the TA server. isAFAvailable checks which
 * factor types the device can use without any server call. The other methods each build a request
 * carrying the seaId from Business, a required type and the terminal information, send it through
 * execute and checked, and return a response through run. initRegisterAF returns a FIDO challenge
 * and registerAF sends the factor's data. The only state kept between calls is the contextId of
 * the last initAuthentication, which cancelInitAuthentication clears locally.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.network.NetworkData;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitAuthenticationActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitRegisterAFActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterAFActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UnregisterAFActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitAuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitRegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UnregisterAFActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitAuthenticationActionResponseObject;
import com.google.gson.reflect.TypeToken;
import com.ta.android.business.BusinessContext;
import com.ta.android.request.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Authentication factors (fingerprint) of the profile and authentications with them: availability,
 * registration, removal, and the opening or cancelling of an authentication.
 */
public class AuthService extends BaseService {

    /**
     * Only this type can be reported as available; any other type is answered "false".
     */
    private static final String FINGERPRINT = "FINGERPRINT";

    private final RequestBuilder requestBuilder;
    /**
     * Replaced by each successful initAuthentication and cleared by cancelInitAuthentication.
     */
    private String pendingContextId;

    public AuthService(SessionManager session, Context context, BusinessContext businessContext, RequestBuilder requestBuilder) {
        super(session, context, businessContext);
        this.requestBuilder = requestBuilder;
    }

    public void setFactorConfiguration(ConfigurationData configuration) {
        setConfiguration(configuration);
    }

    /**
     * Without network data here, every server call fails with ERROR_INVALID_CONFIG_FILE from
     * api().
     */
    public void setFactorNetworkData(NetworkData networkData) {
        setNetworkData(networkData);
    }

    /**
     * Gives one entry per type parameter, in input order and duplicates included, with the value
     * "true" or "false"; a null or empty list gives OK with an empty list. For example, the types
     * FINGERPRINT and FACE on a device with an enrolled fingerprint give FINGERPRINT "true" and
     * FACE "false".
     */
    public SdkCommonResponse isAFAvailable(List<? extends SdkRequest> authenticationFactorDataTypeList) {
        return run(() -> {
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            for (String type : types(authenticationFactorDataTypeList)) {
                boolean available = FINGERPRINT.equals(type)
                        && BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
                list.add(new SdkDataResponse(type, String.valueOf(available)));
            }
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            response.setSdkDataResponseList(list);
            return response;
        });
    }

    /**
     * Same parameters and result as registerAF: a type plus the factor's clear data.
     */
    public SdkCommonResponse addBiometry(List<? extends SdkRequest> sdkRequestList) {
        return registerAF(sdkRequestList);
    }

    public SdkCommonResponse initRegisterAF(List<? extends SdkRequest> authenticationFactorDataTypeList) {
        return run(() -> {
            InitRegisterAFActionRequestObject object = new InitRegisterAFActionRequestObject();
            object.setSeaId(seaId());
            object.setType(require(authenticationFactorDataTypeList, DictionaryKeywords.KEYWORDSTYPE));
            object.setSeaTerminalInformation(terminal());
            InitRegisterAFActionRequest request = new InitRegisterAFActionRequest();
            request.setInitRegisterAFAction(object);
            // The server's FIDO challenge is returned to the caller under the key "fidoChallenge".
            String challenge = checked(execute(api().initRegisterAFAction(request)).getResponse(), "initRegisterAFAction").getFidoChallenge();
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            list.add(new SdkDataResponse("fidoChallenge", challenge));
            response.setSdkDataResponseList(list);
            return response;
        });
    }

    public SdkCommonResponse registerAF(List<? extends SdkRequest> authenticationFactorDataList) {
        return run(() -> {
            RegisterAFActionRequestObject object = new RegisterAFActionRequestObject();
            object.setSeaId(seaId());
            object.setType(require(authenticationFactorDataList, DictionaryKeywords.KEYWORDSTYPE));
            // The type is required first, so a null list fails with INVALID_PARAM before clearData
            // would iterate it.
            object.setSeaClearDataList(clearData(authenticationFactorDataList));
            object.setSeaTerminalInformation(terminal());
            RegisterAFActionRequest request = new RegisterAFActionRequest();
            request.setRegisterAFAction(object);
            checked(execute(api().registerAFAction(request)).getResponse(), "registerAFAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse unregisterAF(List<? extends SdkRequest> authenticationFactorDataList) {
        return run(() -> {
            UnregisterAFActionRequestObject object = new UnregisterAFActionRequestObject();
            object.setSeaId(seaId());
            object.setType(require(authenticationFactorDataList, DictionaryKeywords.KEYWORDSTYPE));
            object.setSeaTerminalInformation(terminal());
            UnregisterAFActionRequest request = new UnregisterAFActionRequest();
            request.setUnregisterAFAction(object);
            // The server method used here is revokeFPAction, and that name is what a server error
            // reports.
            checked(execute(api().revokeFPAction(request)).getResponse(), "revokeFPAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse initAuthentication(List<? extends SdkRequest> authenticationInitList) {
        return run(() -> {
            InitAuthenticationActionRequestObject object = new InitAuthenticationActionRequestObject();
            object.setSeaId(seaId());
            object.setType(require(authenticationInitList, DictionaryKeywords.KEYWORDSTYPE));
            object.setSeaClearDataList(clearData(authenticationInitList));
            object.setSeaTerminalInformation(terminal());
            InitAuthenticationActionRequest request = new InitAuthenticationActionRequest();
            request.setInitAuthenticationAction(object);
            InitAuthenticationActionResponseObject answer = checked(execute(api().initAuthenticationAction(request)).getResponse(), "initAuthenticationAction");
            // Stored only after the server answered OK, so a failed init keeps the previous
            // context.
            pendingContextId = answer.getContextId();
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            list.add(new SdkDataResponse(DictionaryKeywords.KEYWORDSCONTEXTID, pendingContextId));
            response.setSdkDataResponseList(list);
            return response;
        });
    }

    /**
     * No server call: the contextId is only forgotten locally, and a second cancel in a row
     * returns AF_07_NOT_INIT.
     */
    public SdkCommonResponse cancelInitAuthentication(List<? extends SdkRequest> authenticationCancelDataList) {
        if (pendingContextId == null) {
            return response(ReturnCodeSDK.AF_07_NOT_INIT);
        }
        pendingContextId = null;
        return response(ReturnCodeSDK.OK);
    }

    /**
     * Unlike require, collects every type entry, empty text included, and skips values that are
     * not String; a null list gives an empty list.
     */
    private static List<String> types(List<? extends SdkRequest> list) {
        List<String> types = new ArrayList<>();
        if (list != null) {
            for (SdkRequest request : list) {
                if (DictionaryKeywords.KEYWORDSTYPE.equals(request.getKey()) && request.getValue() instanceof String) {
                    types.add((String) request.getValue());
                }
            }
        }
        return types;
    }

    /**
     * The text parameters other than the factor type, as the clear data sent with the factor.
     */
    private List<SEAClearData> clearData(List<? extends SdkRequest> list) {
        // Only SdkDataRequest entries are kept, so other SdkRequest kinds are dropped along with
        // the type parameter.
        List<SdkDataRequest> data = new ArrayList<>();
        for (SdkRequest request : list) {
            if (request instanceof SdkDataRequest && !DictionaryKeywords.KEYWORDSTYPE.equals(request.getKey())) {
                data.add((SdkDataRequest) request);
            }
        }
        // A Gson round trip matches fields by JSON name, so each SdkDataRequest field becomes the
        // SEAClearData field of the same name and other fields are dropped.
        return gson.fromJson(gson.toJsonTree(data), new TypeToken<List<SEAClearData>>() { }.getType());
    }
}
