/*
 * Lists, inspects, accepts or refuses the profile's pending transactions through the TA server.
 * Each method builds its request from the session's seaId, the terminal information and the values
 * the caller passes under DictionaryKeywords keys, runs inside run(), and reads the server answer
 * through checked. getTransactions returns the transactions, and getContexts returns the contexts
 * of one transaction. A contextId taken from those contexts is what accept and refuse need.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.sea.protocol.common.SEAContext;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkContext;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.common.SdkTransaction;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.AuthenticationActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetContextListActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTransactionListActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RefusalActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.AuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetContextListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTransactionListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RefusalActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetContextListActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTransactionListActionResponseObject;
import com.google.gson.reflect.TypeToken;
import com.ta.android.business.BusinessContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending transactions of the profile: list them, read their contexts, accept or refuse one.
 */
public class TransactionService extends BaseService {

    public TransactionService(SessionManager session, Context context, BusinessContext businessContext) {
        super(session, context, businessContext);
    }

    /**
     * The "type" filter is optional: a missing value or any value that is not a String is sent as
     * null.
     */
    public SdkCommonResponse getTransactions(List<? extends SdkRequest> listTransactions) {
        return run(() -> {
            GetTransactionListActionRequestObject object = new GetTransactionListActionRequestObject();
            object.setSeaId(seaId());
            Object type = getObject(listTransactions, DictionaryKeywords.KEYWORDSTYPE);
            object.setType(type instanceof String ? (String) type : null);
            object.setSeaTerminalInformation(terminal());
            GetTransactionListActionRequest request = new GetTransactionListActionRequest();
            request.setGetTransactionListAction(object);
            GetTransactionListActionResponseObject answer = checked(execute(api().getTransactionListAction(request)).getResponse(), "getTransactionListAction");
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            // Starts empty, so a server answer with no list still gives the caller an empty list
            // rather than null.
            ArrayList<SdkTransaction> transactions = new ArrayList<>();
            if (answer.getSeaTransactionList() != null) {
                // SEATransaction and SdkTransaction name their fields alike
                transactions = gson.fromJson(gson.toJsonTree(answer.getSeaTransactionList()), new TypeToken<ArrayList<SdkTransaction>>() { }.getType());
            }
            response.setSdkTransactionInfosList(transactions);
            return response;
        });
    }

    /**
     * Requires a "transactionId", as found on an SdkTransaction from getTransactions.
     */
    public SdkCommonResponse getContexts(List<? extends SdkRequest> sdkRequestList) {
        return run(() -> {
            GetContextListActionRequestObject object = new GetContextListActionRequestObject();
            object.setSeaId(seaId());
            object.setTransactionId(require(sdkRequestList, DictionaryKeywords.KEYWORDSTRANSACTIONID));
            object.setSeaTerminalInformation(terminal());
            GetContextListActionRequest request = new GetContextListActionRequest();
            request.setGetContextListAction(object);
            GetContextListActionResponseObject answer = checked(execute(api().getContextListAction(request)).getResponse(), "getContextListAction");
            // Each SEAContext is copied field by field, because only its meta list is converted
            // through a Gson JSON tree.
            ArrayList<SdkContext> contexts = new ArrayList<>();
            if (answer.getSeaContextList() != null) {
                for (SEAContext seaContext : answer.getSeaContextList()) {
                    SdkContext sdkContext = new SdkContext();
                    sdkContext.setContextId(seaContext.getContextId());
                    sdkContext.setTransactionDate(seaContext.getTransactionDate());
                    sdkContext.setTransactionType(seaContext.getTransactionType());
                    // A context without meta pairs keeps a null list in its SdkContext.
                    if (seaContext.getSeaMetaContextList() != null) {
                        sdkContext.setSdkMetaContextList(gson.fromJson(gson.toJsonTree(seaContext.getSeaMetaContextList()), new TypeToken<ArrayList<SdkMetaContext>>() { }.getType()));
                    }
                    contexts.add(sdkContext);
                }
            }
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            response.setSdkContextList(contexts);
            // The server's authentication factors are passed through unchanged, so the caller
            // learns how the context may be accepted.
            response.setSdkAuthenticationFactorList(answer.getAuthenticationFactorList());
            // The transaction id is read from the request list a second time and goes into the
            // keyboard with the response.
            return withKeyboard(response, null, (String) getObject(sdkRequestList, DictionaryKeywords.KEYWORDSTRANSACTIONID));
        });
    }

    /**
     * Accepts the context named by the required "contextId", with an optional "type" and an
     * optional "pin".
     */
    public SdkCommonResponse accept(List<? extends SdkRequest> listTransactions) {
        return run(() -> {
            AuthenticationActionRequestObject object = new AuthenticationActionRequestObject();
            object.setSeaId(seaId());
            object.setContextId(require(listTransactions, DictionaryKeywords.KEYWORDSCONTEXTID));
            Object type = getObject(listTransactions, DictionaryKeywords.KEYWORDSTYPE);
            object.setType(type instanceof String ? (String) type : null);
            Object pin = getObject(listTransactions, DictionaryKeywords.KEYWORDSPIN);
            // The PIN is sent only when it is a String; otherwise the request carries no trusted
            // authentication data.
            if (pin instanceof String) {
                object.setSeaTrustedAuthData(trusted((String) pin));
            }
            object.setSeaTerminalInformation(terminal());
            AuthenticationActionRequest request = new AuthenticationActionRequest();
            request.setAuthenticationAction(object);
            checked(execute(api().authenticationAction(request)).getResponse(), "authenticationAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    /**
     * Refusing needs only the "contextId" and sends no PIN or type.
     */
    public SdkCommonResponse refuse(List<? extends SdkRequest> listTransactions) {
        return run(() -> {
            RefusalActionRequestObject object = new RefusalActionRequestObject();
            object.setSeaId(seaId());
            object.setContextId(require(listTransactions, DictionaryKeywords.KEYWORDSCONTEXTID));
            object.setSeaTerminalInformation(terminal());
            RefusalActionRequest request = new RefusalActionRequest();
            request.setRefusalAction(object);
            checked(execute(api().refusalAction(request)).getResponse(), "refusalAction");
            return response(ReturnCodeSDK.OK);
        });
    }
}
