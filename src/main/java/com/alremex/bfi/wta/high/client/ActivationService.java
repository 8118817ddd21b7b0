/*
 * Drives the terminal's activation over several calls that share state. initActivation opens an
 * enrolment on the TA server, stores the returned seaId in the Business singleton and marks the
 * enrolment IN_PROGRESS. pushActivationData and registerPin then send the user's data and PIN
 * under that seaId. activate hands the session, the PIN kept by registerPin and an Enrollment
 * object to AsyncTaskActivation. The trustedPin and enrollment fields carry state from one call to
 * the next, and cancelActivation resets them. Each server-facing method runs inside run, so a
 * failure comes back as a response code rather than an exception.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;
import android.os.AsyncTask;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.wta.high.asynctask.AsyncTaskActivation;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitEnrollmentActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterPinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UserDataActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitEnrollementActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterPinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UserDataActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitEnrollmentActionResponseObject;
import com.ta.android.business.Business;
import com.ta.android.business.BusinessContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Activation of the terminal: open the enrolment, push the user's activation data (OTP), register
 * the PIN, then activate (keys download and test authentication, in AsyncTaskActivation).
 */
public class ActivationService extends BaseService {

    private DeactivationService deactivationService;
    private Enrollment enrollment;
    private AsyncTaskActivation asyncTaskActivation;
    /**
     * Set only when registerPin succeeds and cleared by initActivation and cancelActivation;
     * activate passes it to the task as its third parameter, and it is null if registerPin never
     * succeeded.
     */
    private SEATrustedData trustedPin;

    public ActivationService(SessionManager session, Context context, BusinessContext businessContext) {
        super(session, context, businessContext);
    }

    public void setDeactivationService(DeactivationService deactivationService) {
        this.deactivationService = deactivationService;
    }

    public SdkCommonResponse initActivation(List<? extends SdkRequest> sdkParingList) {
        return run(() -> {
            // Fails with ERROR_INVALID_CONFIG_FILE before any request is built when no TA service
            // has been set.
            api();
            InitEnrollmentActionRequestObject object = new InitEnrollmentActionRequestObject();
            object.setSeaTerminalInformations(terminal());
            InitEnrollementActionRequest request = new InitEnrollementActionRequest();
            request.setInitEnrolmentAction(object);
            InitEnrollmentActionResponseObject answer = checked(execute(api().initEnrolmentAction(request)).getResponse(), "initEnrolmentAction");
            // Every later seaId() call of any service reads this identifier, so the other steps
            // fail with ERROR_ACTIVATION_REQUIRED until this call has succeeded.
            Business.getInstance().setCurrentIdentifier(answer.getSeaId());
            Business.getInstance().setEnrollmentStatus(Business.Status.IN_PROGRESS);
            // A new enrolment drops a PIN registered for an earlier one, so activate cannot send
            // it.
            trustedPin = null;
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            list.add(new SdkDataResponse("randomId", answer.getRandomId()));
            response.setSdkDataResponseList(list);
            // When the PIN is supported, a second server call appends positionCVD after randomId;
            // if that call fails, run returns its error although the seaId and IN_PROGRESS status
            // are already stored.
            return configuration.isSupportedPin() ? withKeyboard(response, null, null) : response;
        });
    }

    public SdkCommonResponse pushActivationData(List<? extends SdkRequest> sdkParingList) {
        return run(() -> {
            UserDataActionRequestObject object = new UserDataActionRequestObject();
            object.setSeaId(seaId());
            object.setType(require(sdkParingList, DictionaryKeywords.KEYWORDSTYPE));
            object.setSeaTerminalInformation(terminal());
            UserDataActionRequest request = new UserDataActionRequest();
            request.setUserDataAction(object);
            checked(execute(api().userDataAction(request)).getResponse(), "userDataAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse registerPin(List<? extends SdkRequest> sdkRequestList) {
        return run(() -> {
            // The PIN must be a non-empty text parameter (else INVALID_PARAM before any network
            // call), and it is protected by SEA before it goes into the request.
            SEATrustedData pin = trusted(require(sdkRequestList, DictionaryKeywords.KEYWORDSPIN));
            RegisterPinActionRequestObject object = new RegisterPinActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTrustedPin(pin);
            object.setSeaTerminalInformation(terminal());
            RegisterPinActionRequest request = new RegisterPinActionRequest();
            request.setRegisterPinAction(object);
            checked(execute(api().registerPinAction(request)).getResponse(), "registerPinAction");
            // Kept only after the server accepted it, so a rejected PIN leaves the previous value
            // in place.
            trustedPin = pin;
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse activate(List<? extends SdkRequest> sdkRequestList) {
        return run(() -> {
            // Called only to fail with ERROR_ACTIVATION_REQUIRED when initActivation has not
            // stored a seaId.
            seaId();
            if (Business.isActivationInProgress) {
                throw new WTAHighException(ReturnCodeSDK.INSTALLATION_CONF_IN_PROGRESS);
            }
            Object callback = getObject(sdkRequestList, "callback");
            Object timer = getObject(sdkRequestList, "timer");
            // Both values are static on Enrollment and shared by all instances; a callback or
            // timer of the wrong type becomes null, and a null callback selects the blocking path
            // below.
            Enrollment.activationCallback = callback instanceof TAActivationCallback ? (TAActivationCallback) callback : null;
            Enrollment.timerValue = timer instanceof Integer ? (Integer) timer : null;
            // True only when an Enrollment kept from an earlier activate already holds a
            // challenge-key response; a newly created Enrollment always gives false.
            boolean resume = enrollment != null && enrollment.getGetChallengeKeyActionResponseObject() != null;
            // The Enrollment is reused across activate calls until cancelActivation clears it, but
            // its TA service and configuration are refreshed on every call.
            if (enrollment == null) {
                enrollment = new Enrollment(session.getWrapperSea(), context);
            }
            enrollment.setTaService(networkData.getTaService());
            enrollment.setConfigurationData(configuration);
            asyncTaskActivation = new AsyncTaskActivation(networkData.getTaService());
            Object[] parameters = {session.getWrapperSea(), null, trustedPin, session.getTermInfosWrapper(), null, enrollment, resume};
            // With a callback, the task runs in the background, the timer starts and OK returns at
            // once, before the task has finished.
            if (Enrollment.activationCallback != null) {
                asyncTaskActivation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parameters);
                Enrollment.startTimer();
                return response(ReturnCodeSDK.OK);
            }
            // Blocks the calling thread until the task ends and returns its response; an
            // interruption or task failure in get() ends as ERROR_TECHNICAL through run.
            return asyncTaskActivation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, parameters).get();
        });
    }

    /**
     * No server call and not wrapped in run. The next activate starts with a new Enrollment and
     * resume false, and local data is kept only when the enrolment is already REGISTERED.
     */
    public SdkCommonResponse cancelActivation() {
        if (asyncTaskActivation != null) {
            asyncTaskActivation.cancel();
            asyncTaskActivation = null;
        }
        enrollment = null;
        trustedPin = null;
        if (Business.getInstance().getEnrollmentStatus() != Business.Status.REGISTERED) {
            Business.getInstance().clearTASafe();
        }
        return response(ReturnCodeSDK.OK);
    }

    /**
     * REGISTERED gives OK, otherwise the Enrollment's own status if it has one, otherwise
     * ERROR_ACTIVATION_REQUIRED. For example, after initActivation and before activate, the result
     * is ERROR_ACTIVATION_REQUIRED with status IN_PROGRESS and no progress entry.
     */
    public SdkCommonResponse getStatusActivation() {
        Business.Status status = Business.getInstance().getEnrollmentStatus();
        SdkCommonResponse response;
        if (status == Business.Status.REGISTERED) {
            response = response(ReturnCodeSDK.OK);
        } else if (enrollment != null && enrollment.getStatusActivation() != null) {
            response = response(enrollment.getStatusActivation());
        } else {
            response = response(ReturnCodeSDK.ERROR_ACTIVATION_REQUIRED);
        }
        ArrayList<SdkDataResponse> list = new ArrayList<>();
        list.add(new SdkDataResponse(DictionaryKeywords.KEYWORDSSTATUS, status.name()));
        if (enrollment != null) {
            list.add(new SdkDataResponse("progress", String.valueOf(enrollment.getProgress())));
        }
        response.setSdkDataResponseList(list);
        return response;
    }
}
