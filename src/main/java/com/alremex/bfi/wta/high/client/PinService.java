package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.alremex.bfi.wta.protocol.exceptions.WTAServerException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.ChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.ChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitChangePinActionRequest;
import com.ta.android.business.BusinessContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Change of the PIN: open the change (the dynamic keyboard to type on), check the current PIN, then
 * set the new one.
 */
public class PinService extends BaseService {

    public PinService(SessionManager session, Context context, BusinessContext businessContext) {
        super(session, context, businessContext);
    }

    public SdkCommonResponse initChangePin() {
        return run(() -> {
            InitChangePinActionRequestObject object = new InitChangePinActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTerminalInformations(terminal());
            InitChangePinActionRequest request = new InitChangePinActionRequest();
            request.setInitChangePinAction(object);
            checked(execute(api().initChangePinAction(request)).getResponse(), "initChangePinAction");
            return withKeyboard(response(ReturnCodeSDK.OK), null);
        });
    }

    public SdkCommonResponse checkPin(List<? extends SdkRequest> listPIN) {
        return run(() -> {
            ChangePinActionRequestObject object = new ChangePinActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTrustedData(trusted(require(listPIN, DictionaryKeywords.KEYWORDSPIN)));
            object.setSeaTerminalInformations(terminal());
            ChangePinActionRequest request = new ChangePinActionRequest();
            request.setChangePinAction(object);
            checked(execute(api().changePinAction(request)).getResponse(), "changePinAction");
            return withKeyboard(response(ReturnCodeSDK.OK), null);
        });
    }

    public SdkCommonResponse changePin(List<? extends SdkRequest> listPIN) {
        return run(() -> {
            FinalizeChangePinActionRequestObject object = new FinalizeChangePinActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTrustedPin(trusted(require(listPIN, DictionaryKeywords.KEYWORDSNEWPIN)));
            object.setSeaTerminalInformations(terminal());
            FinalizeChangePinActionRequest request = new FinalizeChangePinActionRequest();
            request.setFinalizeChangePinAction(object);
            checked(execute(api().finalizeChangePinAction(request)).getResponse(), "finalizeChangePinAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    /**
     * Adds the positions of the dynamic keyboard the PIN is typed on (positionCVD).
     */
    SdkCommonResponse withKeyboard(SdkCommonResponse response, String contextId) throws WTAHighException, WTAServerException {
        GetDynamicKeyboardActionRequestObject object = new GetDynamicKeyboardActionRequestObject();
        object.setSeaId(seaId());
        object.setContextId(contextId);
        object.setSeaTerminalInformation(terminal());
        GetDynamicKeyboardActionRequest request = new GetDynamicKeyboardActionRequest();
        request.setGetDynamicKeyboardAction(object);
        String positionCVD = checked(execute(api().getDynamicKeyboard(request)).getResponse(), "getDynamicKeyboardAction").getPositionCVD();
        ArrayList<SdkDataResponse> list = new ArrayList<>();
        list.add(new SdkDataResponse(DictionaryKeywords.KEYWORDSPOSITIONCVD, positionCVD));
        response.setSdkDataResponseList(list);
        return response;
    }
}
