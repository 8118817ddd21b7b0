/*
 * Changes the profile's PIN through three server calls that are made in order: initChangePinAction
 * opens the change, changePinAction checks the current PIN, and finalizeChangePinAction sets the
 * new one. Each method builds its request object from the session's seaId and the terminal
 * information and runs it inside run(). checked reads the server answer under the action's name.
 * The first two steps return a response with a keyboard from withKeyboard so that the caller can
 * type the next PIN, and the last step returns a plain OK.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.ChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.ChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitChangePinActionRequest;
import com.ta.android.business.BusinessContext;

import java.util.List;

/**
 * Change of the PIN: open the change (the dynamic keyboard to type on), check the current PIN, then
 * set the new one.
 */
public class PinService extends BaseService {

    public PinService(SessionManager session, Context context, BusinessContext businessContext) {
        super(session, context, businessContext);
    }

    /**
     * First step; it takes no caller input and only opens the change on the server.
     */
    public SdkCommonResponse initChangePin() {
        return run(() -> {
            InitChangePinActionRequestObject object = new InitChangePinActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTerminalInformations(terminal());
            InitChangePinActionRequest request = new InitChangePinActionRequest();
            request.setInitChangePinAction(object);
            // The answer object is not used; reaching the next line is enough to report OK.
            checked(execute(api().initChangePinAction(request)).getResponse(), "initChangePinAction");
            // Adds the keyboard on which the caller types the current PIN for checkPin.
            return withKeyboard(response(ReturnCodeSDK.OK), null, null);
        });
    }

    public SdkCommonResponse checkPin(List<? extends SdkRequest> listPIN) {
        return run(() -> {
            ChangePinActionRequestObject object = new ChangePinActionRequestObject();
            object.setSeaId(seaId());
            // The current PIN is required under the "pin" key and is sent as trusted data once
            // trusted() has converted it.
            object.setSeaTrustedData(trusted(require(listPIN, DictionaryKeywords.KEYWORDSPIN)));
            object.setSeaTerminalInformations(terminal());
            ChangePinActionRequest request = new ChangePinActionRequest();
            request.setChangePinAction(object);
            checked(execute(api().changePinAction(request)).getResponse(), "changePinAction");
            // Adds a fresh keyboard for typing the new PIN that changePin sends.
            return withKeyboard(response(ReturnCodeSDK.OK), null, null);
        });
    }

    public SdkCommonResponse changePin(List<? extends SdkRequest> listPIN) {
        return run(() -> {
            FinalizeChangePinActionRequestObject object = new FinalizeChangePinActionRequestObject();
            object.setSeaId(seaId());
            // The new PIN is required under the "newPin" key and goes into the trusted PIN field,
            // not the trusted data field that checkPin fills.
            object.setSeaTrustedPin(trusted(require(listPIN, DictionaryKeywords.KEYWORDSNEWPIN)));
            object.setSeaTerminalInformations(terminal());
            FinalizeChangePinActionRequest request = new FinalizeChangePinActionRequest();
            request.setFinalizeChangePinAction(object);
            checked(execute(api().finalizeChangePinAction(request)).getResponse(), "finalizeChangePinAction");
            // The change ends here, so no keyboard is attached.
            return response(ReturnCodeSDK.OK);
        });
    }
}
