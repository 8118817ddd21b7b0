package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.codeError.ServerCodeMap;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.alremex.bfi.wta.protocol.exceptions.WTAServerException;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.network.NetworkData;
import com.alremex.bfi.wta.protocol.network.ta.TaApi;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.google.gson.Gson;
import com.ta.android.business.Business;
import com.ta.android.business.BusinessContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * What the high-level services share: the session, the configuration and network data set by
 * checkSDK, reading call parameters, calling the TA server and turning its answer or failure into
 * the SdkCommonResponse the caller gets.
 */
public abstract class BaseService {

    protected final SessionManager session;
    protected final Context context;
    protected final BusinessContext businessContext;
    protected final CodeErrorGetter codeErrorGetter = new CodeErrorGetter();
    protected final Gson gson = new Gson();
    protected ConfigurationData configuration;
    protected NetworkData networkData;

    /**
     * One call of a service; it may fail with an SDK, server or other failure.
     */
    protected interface Call0 {
        SdkCommonResponse run() throws Exception;
    }

    protected BaseService(SessionManager session, Context context, BusinessContext businessContext) {
        this.session = session;
        this.context = context;
        this.businessContext = businessContext;
    }

    public ConfigurationData getConfiguration() {
        return configuration;
    }

    public void setConfiguration(ConfigurationData configuration) {
        this.configuration = configuration;
    }

    public NetworkData getNetworkData() {
        return networkData;
    }

    public void setNetworkData(NetworkData networkData) {
        this.networkData = networkData;
    }

    protected static Object getObject(List<? extends SdkRequest> list, String key) {
        if (list != null) {
            for (SdkRequest request : list) {
                if (request != null && key.equals(request.getKey())) {
                    return request.getValue();
                }
            }
        }
        return null;
    }

    /**
     * The text value of the parameter named key; a missing or empty one fails with INVALID_PARAM.
     */
    protected static String require(List<? extends SdkRequest> list, String key) throws WTAHighException {
        Object value = getObject(list, key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw new WTAHighException(ReturnCodeSDK.INVALID_PARAM);
        }
        return (String) value;
    }

    protected static SdkCommonResponse response(ReturnCodeSDK code) {
        return new SdkCommonResponse(code.getCode(), code.getLabel());
    }

    protected TaApi api() throws WTAHighException {
        if (networkData == null || networkData.getTaService() == null) {
            throw new WTAHighException(ReturnCodeSDK.ERROR_INVALID_CONFIG_FILE);
        }
        return networkData.getTaService().getApi();
    }

    /**
     * The seaId of the activated profile; without one the terminal must be activated first.
     */
    protected String seaId() throws WTAHighException {
        String seaId = Business.getInstance().getCurrentIdentifier();
        if (seaId == null || seaId.isEmpty()) {
            throw new WTAHighException(ReturnCodeSDK.ERROR_ACTIVATION_REQUIRED);
        }
        return seaId;
    }

    protected SEATerminalInformation terminal() {
        return session.getTermInfosWrapper().getSeaTerminalInformation();
    }

    /**
     * Runs a call to the TA server: a transport failure or an empty body is ERROR_NETWORK.
     */
    protected static <T> T execute(Call<T> call) throws WTAHighException {
        try {
            T body = call.execute().body();
            if (body == null) {
                throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
            }
            return body;
        } catch (IOException e) {
            throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
        }
    }

    /**
     * The response object of a server answer when its return code is OK, else a WTAServerException.
     */
    protected <T extends CommonServerResponse> T checked(T response, String method) throws WTAHighException, WTAServerException {
        if (response == null || response.getReturnCode() == null) {
            throw new WTAHighException(ReturnCodeSDK.UNEXPECTED_DATA);
        }
        if (!codeErrorGetter.uniformCode(response.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
            throw new WTAServerException(response.getReturnCode(), method, response.getReturnLabel());
        }
        return response;
    }

    protected static SdkCommonResponse run(Call0 call) {
        try {
            return call.run();
        } catch (WTAHighException e) {
            return response(e.getraison());
        } catch (WTAServerException e) {
            ReturnCodeSDK code = ServerCodeMap.get(e);
            // A server code the SDK doesn't know is reported as the server gave it
            return code == ReturnCodeSDK.ERROR_TECHNICAL ? new SdkCommonResponse(e.getReturnCode(), e.getLabelServer()) : response(code);
        } catch (Exception e) {
            return response(ReturnCodeSDK.ERROR_TECHNICAL);
        }
    }

    /**
     * The PIN the user entered, protected by the SEA crypto engine for the server.
     */
    protected SEATrustedData trusted(String pin) throws Exception {
        return session.getWrapperSea().trustPin(pin);
    }

    /**
     * Adds the positions of the dynamic keyboard the PIN is typed on (positionCVD).
     */
    protected SdkCommonResponse withKeyboard(SdkCommonResponse response, String contextId, String transactionId) throws WTAHighException, WTAServerException {
        GetDynamicKeyboardActionRequestObject object = new GetDynamicKeyboardActionRequestObject();
        object.setSeaId(seaId());
        object.setContextId(contextId);
        object.setTransactionId(transactionId);
        object.setSeaTerminalInformation(terminal());
        GetDynamicKeyboardActionRequest request = new GetDynamicKeyboardActionRequest();
        request.setGetDynamicKeyboardAction(object);
        String positionCVD = checked(execute(api().getDynamicKeyboard(request)).getResponse(), "getDynamicKeyboardAction").getPositionCVD();
        ArrayList<SdkDataResponse> list = response.getSdkDataResponseList() != null ? response.getSdkDataResponseList() : new ArrayList<>();
        list.add(new SdkDataResponse(DictionaryKeywords.KEYWORDSPOSITIONCVD, positionCVD));
        response.setSdkDataResponseList(list);
        return response;
    }
}
