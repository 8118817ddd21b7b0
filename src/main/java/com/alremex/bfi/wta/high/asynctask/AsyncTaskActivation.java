/*
 * Runs a profile activation on a background thread. It checks for a current identifier, then gets
 * a challenge key and an authentication key from the server and writes both into the
 * secure-element wrapper; when resuming, it instead reuses a challenge key response kept on the
 * Enrollment client. It then runs a local test authentication with the deciphered PIN, sends the
 * result to the server and marks the enrollment as registered. Progress and a numeric status go
 * through publishProgress to onProgressUpdate, which copies them onto the Enrollment client, and
 * also through Enrollment's static trigger methods to the activation callback. Failures arrive as
 * WTALowException, WTAHighException or WTAServerException, which doInBackground turns into an SDK
 * return code, a status value and an error callback, while static flags on Business and Enrollment
 * are set and cleared around the whole run. Two private static helpers rebuild the class's string
 * constants at runtime under shared locks.
 */
package com.alremex.bfi.wta.high.asynctask;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.os.Process;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.decoder.state.getIV;
import com.decoder.state.removeIV;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.wrapper.client.Wrapper;
import com.alremex.bfi.wta.high.client.Client;
import com.alremex.bfi.wta.high.client.Enrollment;
import com.alremex.bfi.wta.high.client.TAActivationCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.codeError.ServerCodeMap;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.alremex.bfi.wta.protocol.exceptions.WTALowException;
import com.alremex.bfi.wta.protocol.exceptions.WTAServerException;
import com.alremex.bfi.wta.protocol.network.ta.TaService;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetAuthentKeyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetChallengeKeyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetAuthentKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetChallengeKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.TestAuthenticationRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetChallengeKeyActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.TestAuthenticationResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetChallengeKeyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.TestAuthenticationResponse;
import com.ta.android.business.Business;
import com.ta.android.business.cec.CryptoEngineComponent;
import com.ta.android.business.exceptions.IntegrityException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Takes its inputs as an untyped Object array and reports progress as three integers: percent,
 * status and the tau02 flag. It returns an SdkCommonResponse whose code and label give the
 * outcome, and the same outcome is also delivered through Enrollment's static callbacks.
 */
public class AsyncTaskActivation extends AsyncTask<Object, Integer, SdkCommonResponse> {
    /**
     * Numeric activation stage sent to the client: 5 at start, 6 once keys are written or reused,
     * 0 on success, 7 on a server activation failure, 91 for network and unmapped errors, 94, 95
     * and 97 for forced version check, maintenance and timeout, and 99 for technical errors.
     * onProgressUpdate converts it with CodeErrorGetter before storing it.
     */
    private int statusActivation;
    /**
     * Kept as a double so the download loop can compute fractions; it is rounded or truncated to
     * int whenever it is published.
     */
    private double progress;
    /**
     * Published as the third progress value; it stays 0 unless a server activation failure carries
     * the SEA_P_TAU_02 code, and then becomes 1.
     */
    private int tau02;
    /**
     * Assigned from objects[5] in doInBackground and read by onProgressUpdate; while it is null,
     * progress updates change nothing.
     */
    private Client client;

    /**
     * Value returned by getOrigin. It is reassigned in the constructor, at the start of
     * doInBackground, after a server error and in finalizeEnrolment, so its value depends on how
     * far the last run got.
     */
    private String origin;

    private CryptoEngineComponent cec;
    private  TaService taService;

    /**
     * Four 16-bit key words mixed into every round of decodeChars. A and B combine with the first
     * char of a pair to update the second, and C and D work the other way round.
     */
    private static char cipherA = 0x8E39;
    private static char cipherB = 0x6806;
    private static char cipherC = 0x2E82;
    private static char cipherD = 0x7C26;
    /**
     * Source characters that decodeLiteral slices by offset and length.
     */
    private static char[] decodeTable = {};

    /**
     * Expects objects[0] to be a Wrapper, objects[2] a SEATrustedData (may be null), objects[3] a
     * TermInfosWrapper, objects[5] the Client and objects[6] a Boolean resume flag. A wrong type
     * throws ClassCastException before the inner try, so it escapes the error mapping, though the
     * outer finally still resets the static flags. A null resume flag fails at unboxing inside the
     * inner try and ends as ERROR_TECHNICAL.
     */
    @Override
    protected SdkCommonResponse doInBackground(Object... objects) {
        // Suffix appended to the monitor message whenever a cancellation check fires.
        String monitorSuffix = decodeLiteral(new int[]{}, false, "").intern();
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.DO_IN_BACKGROUND);
        origin = decodeChars("", KeyEvent.keyCodeFromString("") + 6).intern();
        // Set here and cleared only in the outer finally, so it stays true for the whole run,
        // including failed runs.
        Business.isActivationInProgress = true;
        boolean success = false;
        SdkCommonResponse sdkCommonResponse;
        try {
            String methodActivation = Monitor.Method.ACTIVATE_THREAD.getName();
            // Stage 5 at 0% is pushed both to onProgressUpdate and to the static callbacks before
            // any network work starts.
            statusActivation = 5;
            progress = 0;
            tau02 = 0;
            publishProgress(((int) Math.round(progress)), statusActivation, tau02);
            Enrollment.triggerOnProgressUpdate((int) progress);
            Enrollment.triggerOnStatusUpdate(TAActivationCallback.ProfileActivationStatus.DOWNLOAD_CONF_SDK_IN_PROGRESS.name());

            Wrapper wrapper = (Wrapper) objects[0];
            SEATrustedData trustedData = (SEATrustedData) objects[2];
            TermInfosWrapper termInfosWrapper = (TermInfosWrapper) objects[3];
            // Stored in the field so onProgressUpdate can reach the client. The update from the
            // first publishProgress above is delivered asynchronously and may arrive before this
            // assignment, in which case it is dropped.
            client = (Client) objects[5];
            Boolean resumeActivation = (Boolean) objects[6];

            sdkCommonResponse = new SdkCommonResponse();
            CodeErrorGetter codeErrorGetter = new CodeErrorGetter();

            // These start as empty objects so later steps and the server-failure handler always
            // have a value, even when a step is skipped; one example is a resume with a client
            // that is not an Enrollment.
            GetChallengeKeyActionResponseObject getChallengeKeyActionResponse = new GetChallengeKeyActionResponseObject();
            TestAuthenticationResponseObject testAuthenticationResponseObject = new TestAuthenticationResponseObject();

            try {
                try {
                    // Cancellation is polled before each blocking step. Every check throws
                    // ACTIVATION_CANCELED, which the WTAHighException handler records without
                    // calling the error callback.
                    if (isCancelled()) {
                        monitorEvent.appendMessage(methodActivation + monitorSuffix);
                        throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                    }
                    String currentIdentifier = Business.getInstance().getCurrentIdentifier();
                    // A null or empty identifier stops the run with a WTALowException. The
                    // low-level handler below matches that exception's method text against its
                    // list to choose the reported code, and the monitor message tells the null
                    // case from the empty one.
                    if (currentIdentifier == null || currentIdentifier.equals("")) {
                        monitorEvent.appendMessage(decodeChars("", 7 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern()
                            + ((currentIdentifier == null) ? decodeChars("", 5 - Color.argb(0, 0, 0, 0)) : decodeChars("", (KeyEvent.getMaxKeyCode() >> 16) + 4)).intern());
                        throw new WTALowException(decodeLiteral(new int[]{}, true, "").intern());
                    }

                    // Resuming skips both downloads and both key writes. It takes the challenge
                    // key response that the server-failure handler stored on the Enrollment during
                    // an earlier failed run, and moves progress straight to 90.
                    if (resumeActivation) {
                        // Reuse the challenge key response kept by the client from a previous attempt
                        if (client instanceof Enrollment) {
                            Enrollment enrollment = (Enrollment) client;
                            if (isCancelled()) {
                                monitorEvent.appendMessage(methodActivation + monitorSuffix);
                                throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                            }
                            getChallengeKeyActionResponse = enrollment.getGetChallengeKeyActionResponseObject();
                            progress = 90;
                            statusActivation = 6;
                            publishProgress((int) progress, statusActivation, tau02);
                        }
                    } else {
                        if (isCancelled()) {
                            monitorEvent.appendMessage(methodActivation + monitorSuffix);
                            throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                        }
                        // On a fresh activation the challenge key is written before the
                        // authentication key is downloaded. The challenge response is kept for the
                        // local test authentication further down.
                        getChallengeKeyActionResponse = getChallengeKeyAction(termInfosWrapper, taService, currentIdentifier);

                        if (isCancelled()) {
                            throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                        }
                        SEAResponse seaResponseCkey = wrapper.writeChallengeKey(getChallengeKeyActionResponse.getSeaTrustedChallengeKey());
                        // The return code is normalised with uniformCode before it is compared
                        // with OK; any other code aborts with a WTALowException.
                        if (!codeErrorGetter.uniformCode(seaResponseCkey.getReturnCode()).equals(ReturnCodeSDK.OK.getCode())) {
                            throw new WTALowException(decodeLiteral(new int[]{}, false, "").intern());
                        }

                        if (isCancelled()) {
                            throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                        }
                        // Downloads the whole authentication key into memory. This call drives
                        // progress from 0 up to at most 90 and rejects a body that is not exactly
                        // 770048 bytes.
                        InputStream authentKeyAction = getAuthentKeyAction(termInfosWrapper, taService, currentIdentifier);

                        // Published with the progress left by the download, now at stage 6.
                        statusActivation = 6;
                        publishProgress((int) Math.round(progress), statusActivation, tau02);

                        if (isCancelled()) {
                            monitorEvent.appendMessage(methodActivation + monitorSuffix);
                            throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                        }
                        SEAResponse seaResponseAKey = wrapper.writeAuthentKey(authentKeyAction);
                        if (!codeErrorGetter.uniformCode(seaResponseAKey.getReturnCode()).equals(ReturnCodeSDK.OK.getCode())) {
                            throw new WTALowException(decodeChars("", ExpandableListView.getPackedPositionChild(0L) + 16).intern());
                        }
                    }

                    // Both the resume path and the fresh path reach this point, which is reported
                    // at 90% through the static callbacks.
                    Enrollment.triggerOnProgressUpdate(90);
                    Enrollment.triggerOnStatusUpdate(TAActivationCallback.ProfileActivationStatus.INSTALLATION_CONF_IN_PROGRESS.name());

                    SEAAuthData seaTestAuthenticationRequestAuthData = new SEAAuthData();

                    SEAPinData decypherPinData = new SEAPinData();

                    // The PIN is deciphered only when trusted data with a payload was passed.
                    // Otherwise, or when deciphering yields no PIN, an empty PIN is used, so
                    // setPin never receives null.
                    if ((trustedData != null) && trustedData.getData() != null) {
                        decypherPinData = wrapper.decipherPin(trustedData);
                    }

                    if (decypherPinData.getPin() == null) {
                        decypherPinData.setPin("");
                    }

                    seaTestAuthenticationRequestAuthData.setPin(decypherPinData.getPin());
                    seaTestAuthenticationRequestAuthData.setAuthContext(getChallengeKeyActionResponse.getSeaAuthContext());
                    if (isCancelled()) {
                        monitorEvent.appendMessage(methodActivation + monitorSuffix);
                        throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                    }
                    // The local test authentication combines the trusted and plain auth contexts
                    // from the challenge response with the PIN. Its SEAResponse carries the
                    // trusted data that testAuthenticationAction sends to the server.
                    SEAResponse seaResponse = wrapper.testAuthentication(getChallengeKeyActionResponse.getSeaTrustedAuthContext(), getChallengeKeyActionResponse.getSeaAuthContext(), seaTestAuthenticationRequestAuthData);
                    if (!codeErrorGetter.uniformCode(seaResponse.getReturnCode()).equals(ReturnCodeSDK.OK.getCode())) {
                        monitorEvent.appendMessage(decodeChars("", 19 - Gravity.getAbsoluteGravity(0, 0)).intern());
                        throw new WTALowException(decodeLiteral(new int[]{}, false, "").intern());
                    }

                    // This call moves progress to 95 and throws WTAServerException when the server
                    // does not return OK.
                    testAuthenticationResponseObject = testAuthenticationAction(termInfosWrapper, taService, currentIdentifier, seaResponse);


                    // Clear data from the server is stored on the client here. Further down it is
                    // also turned into key/value pairs for the success callback.
                    if (testAuthenticationResponseObject.getSeaClearDataList() != null) {
                        ((Enrollment) client).setResponseTestAuthent(testAuthenticationResponseObject.getSeaClearDataList());
                    }

                    // The enrollment is marked registered only after the server accepted the test
                    // authentication; a false result aborts with a WTALowException.
                    if (!finalizeEnrolment(currentIdentifier)) {
                        monitorEvent.appendMessage(decodeChars("", Long.signum(SystemClock.uptimeMillis()) + 20).intern());
                        throw new WTALowException(decodeLiteral(new int[]{}, false, "").intern());
                    }

                    // From here on the run counts as successful for the monitor event, even if the
                    // callbacks below are skipped.
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.OK.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.OK.getLabel());
                    success = true;

                    progress = 100;
                    statusActivation = 0;
                    publishProgress((int) progress, statusActivation, tau02);

                    // When the timer callback has already fired, the success callback and its
                    // progress and status triggers are skipped. Otherwise the success flag set
                    // here stays visible to other code until the outer finally clears it.
                    if (!Enrollment.isTimerCallbackReached) {
                        Enrollment.isSuccessCallbackReached = true;
                        Enrollment.triggerOnProgressUpdate(100);
                        Enrollment.triggerOnStatusUpdate(TAActivationCallback.ProfileActivationStatus.ACTIVATION_FINISHED.name());

                        // Each SEAClearData becomes one SdkDataResponse with the same key and
                        // value. A null list yields an empty list, so the success callback always
                        // receives a non-null list.
                        List<SEAClearData> seaClearDataList = testAuthenticationResponseObject.getSeaClearDataList();
                        ArrayList<SdkDataResponse> sdkDataResponseList = new ArrayList<>();
                        if (seaClearDataList != null) {
                            for (SEAClearData seaClearData : seaClearDataList) {
                                SdkDataResponse sdkCommonResponse1 = new SdkDataResponse();
                                sdkCommonResponse1.setKey(seaClearData.getKey());
                                sdkCommonResponse1.setValue(seaClearData.getValue());
                                sdkDataResponseList.add(sdkCommonResponse1);
                            }
                        }
                        Enrollment.triggerOnActivationSuccess(sdkDataResponseList);
                    }

                    // Clears the stored challenge response so that a later resume cannot reuse it
                    // after a successful activation.
                    if (client instanceof Enrollment) {
                        ((Enrollment) client).setGetChallengeKeyActionResponseObject(null);
                    }

                } catch (WTALowException wtaLowException){
                    // Low-level failures are technical errors with status 99. The exception's
                    // method text is compared with the constants below in order, the first match
                    // chooses the code sent to the error callback, and ERROR_TECHNICAL is the
                    // fallback.
                    monitorEvent.appendMessage(wtaLowException.getMethodeLow());
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
                    statusActivation = 99;
                    String methodeLow = wtaLowException.getMethodeLow();
                    if (methodeLow.equals(decodeLiteral(new int[]{}, true, "").intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.IDENTIFIER_ERROR.getCode(), ReturnCodeSDK.IDENTIFIER_ERROR.getLabel());
                    } else if (methodeLow.equals(decodeLiteral(new int[]{}, true, "").intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.TERMINAL_INFORMATION_ERROR.getCode(), ReturnCodeSDK.TERMINAL_INFORMATION_ERROR.getLabel());
                    } else if (methodeLow.equals(decodeLiteral(new int[]{}, false, "").intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.FAILED_CKEY_WRITING.getCode(), ReturnCodeSDK.FAILED_CKEY_WRITING.getLabel());
                    } else if (methodeLow.equals(decodeChars("", 16 - (int) Math.signum(AudioTrack.getMaxVolume())).intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.FAILED_AKEY_WRITING.getCode(), ReturnCodeSDK.FAILED_AKEY_WRITING.getLabel());
                    } else if (methodeLow.equals(decodeLiteral(new int[]{}, false, "").intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.TEST_AUTHENTICATION_ERROR.getCode(), ReturnCodeSDK.TEST_AUTHENTICATION_ERROR.getLabel());
                    } else if (methodeLow.equals(decodeLiteral(new int[]{}, false, "").intern())) {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.FAILED_FINALIZING_ACTIVATION.getCode(), ReturnCodeSDK.FAILED_FINALIZING_ACTIVATION.getLabel());
                    } else {
                        Enrollment.triggerOnActivationError(ReturnCodeSDK.ERROR_TECHNICAL.getCode(), ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
                    }
                } catch (WTAHighException wtaHighException) {
                    // Network errors get status 91 and technical errors 99; other reasons,
                    // cancellation included, keep the status already set. A cancelled run still
                    // sets the return code and label, but no error callback is triggered for it.
                    monitorEvent.appendMessage(wtaHighException.getraison().getCode() + decodeLiteral(new int[]{}, true, "").intern() + wtaHighException.getraison().getLabel());
                    if (wtaHighException.getraison().equals(ReturnCodeSDK.ERROR_NETWORK)) {
                        statusActivation = 91;
                    } else if (wtaHighException.getraison().equals(ReturnCodeSDK.ERROR_TECHNICAL)) {
                        statusActivation = 99;
                    }
                    sdkCommonResponse.setSdkReturnCode(wtaHighException.getraison().getCode());
                    sdkCommonResponse.setSdkReturnLabel(wtaHighException.getraison().getLabel());
                    if (!wtaHighException.getraison().equals(ReturnCodeSDK.ACTIVATION_CANCELED))
                        Enrollment.triggerOnActivationError(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel());
                } catch (WTAServerException wtaServerException) {
                    monitorEvent.appendMessage(decodeLiteral(new int[]{}, false, "").intern() + wtaServerException.getReturnCode() +
                        decodeLiteral(new int[]{}, false, "").intern()
                        + wtaServerException.getLabelServer());
                    // The normalised server code is mapped to an SDK code that fills the response.
                    // Some cases below overwrite it with the raw server code and label.
                    ReturnCodeSDK responseTypeServer = ServerCodeMap.get(wtaServerException.uniformCode());
                    sdkCommonResponse.setSdkReturnCodeAndLabel(responseTypeServer);
                    switch (responseTypeServer) {
                        // For a server-side activation failure the caller sees the server's own
                        // code and label. The challenge response is kept on the Enrollment, so a
                        // later run with the resume flag can go straight to the test
                        // authentication.
                        case WARNING_ACTIVATION_FAILURE:
                        case ERROR_ACTIVATION_FAILURE:
                            sdkCommonResponse.setSdkReturnCode(wtaServerException.getReturnCode());
                            sdkCommonResponse.setSdkReturnLabel(wtaServerException.getLabelServer());
                            if (client instanceof Enrollment) {
                                ((Enrollment)client).setGetChallengeKeyActionResponseObject(getChallengeKeyActionResponse);
                            }
                            statusActivation = 7;
                            // Only the SEA_P_TAU_02 server code raises the tau02 flag, which
                            // reaches the client as the third progress value.
                            if (codeErrorGetter.uniformCode(wtaServerException.getReturnCode()).equals(CodeErrorServer.SEA_P_TAU_02.getValue())) {
                                tau02 = 1;
                            }
                            break;
                        // Timeout, forced version check and maintenance keep the mapped SDK code
                        // and only set their own status.
                        case ERROR_TIMEOUT:
                            statusActivation = 97;
                            break;
                        case ERROR_CHECKVERSION_FORCE:
                            statusActivation = 94;
                            break;
                        case ERROR_SERVER_MAINTENANCE:
                            statusActivation = 95;
                            break;
                        case ERROR_TECHNICAL:
                            // A server code the SDK doesn't know is reported as the server gave it
                            sdkCommonResponse.setSdkReturnCode(wtaServerException.getReturnCode());
                            sdkCommonResponse.setSdkReturnLabel(wtaServerException.getLabelServer());
                            statusActivation = 91;
                            break;
                        // Any other mapped code keeps the SDK code from the map and reports status
                        // 91.
                        default:
                            statusActivation = 91;
                            break;
                    }
                    // Every server error, whatever its mapping, is reported to the error callback
                    // and also changes origin.
                    Enrollment.triggerOnActivationError(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel());
                    origin = decodeChars("", 9 - View.resolveSizeAndState(0, 0, 0)).intern();
                } catch (IntegrityException IntegrityException) {
                    // Integrity failures put ERROR_TECHNICAL in the returned response but send the
                    // exception's own SDK code to the callback, so the two can differ.
                    monitorEvent.appendMessage(IntegrityException.getMessage());
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
                    Enrollment.triggerOnActivationError(IntegrityException.getReturnCodeSDK().getCode(), IntegrityException.getReturnCodeSDK().getLabel());
                } catch (Exception exception) {
                    // Any other exception, checked or runtime, ends as ERROR_TECHNICAL in both the
                    // response and the callback.
                    monitorEvent.appendMessage(exception.getMessage());
                    sdkCommonResponse.setSdkReturnCode(ReturnCodeSDK.ERROR_TECHNICAL.getCode());
                    sdkCommonResponse.setSdkReturnLabel(ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
                    Enrollment.triggerOnActivationError(ReturnCodeSDK.ERROR_TECHNICAL.getCode(), ReturnCodeSDK.ERROR_TECHNICAL.getLabel());
                }
            } finally {
                // Publishes the final progress, status and tau02 on every path through the inner
                // block, so onProgressUpdate records the outcome on the Enrollment client.
                publishProgress((int) Math.round(progress), statusActivation, tau02);
            }
        }
        finally {
            // Static activation state is reset whatever happened, including the callback reference
            // and timer value. Any callback must therefore be triggered before this point, and the
            // next activation starts with these flags cleared.
            Enrollment.isTimerCallbackReached = false;
            Enrollment.isSuccessCallbackReached = false;
            Business.isActivationInProgress = false;
            Enrollment.isErrorCallbackReached = false;
            Enrollment.activationCallback = null;
            Enrollment.timerValue = null;
            // The monitor event is marked successful only when the success flag was set.
            monitorEvent.finish(success);
        }
        return sdkCommonResponse;
    }

    /**
     * Runs on the UI thread for each publishProgress call and updates only an Enrollment client.
     * Percent and tau02 come from the published values, but the status is read from the
     * statusActivation field when the update is delivered, so it can be newer than the one
     * published.
     */
    @Override
    protected void onProgressUpdate(Integer... integers) {
        super.onProgressUpdate(integers);
        if (this.client instanceof Enrollment) {
            CodeErrorGetter codeErrorGetter = new CodeErrorGetter();
            Enrollment enrollment = (Enrollment) this.client;
            // The integer status is turned into a string, normalised, then mapped to the
            // high-level error code stored on the client.
            enrollment.setStatusActivation(codeErrorGetter.getErrorCodeHigh(codeErrorGetter.uniformCode(String.valueOf(statusActivation))));
            enrollment.setProgress(integers[0]);
            enrollment.setTau02(integers[2]);
        }
    }


    /**
     * Keeps the service for every request the helper methods make; origin starts as a rebuilt
     * constant.
     */
    public AsyncTaskActivation(TaService taService) {
        origin = decodeChars("", (int) Math.signum(TypedValue.complexToFraction(0, 0.0F, 0.0F)) + 6).intern();
        this.taService = taService;
        cec = new CryptoEngineComponent();
    }

    /**
     * Sends the identifier and the WithTRC terminal information to the challenge-key endpoint in a
     * blocking call. Missing terminal information raises WTALowException, and a transport failure
     * or empty body becomes ERROR_NETWORK. A cancellation before the call is rethrown as it is,
     * and any server return code other than OK becomes a WTAServerException carrying the server's
     * code and label.
     */
    private GetChallengeKeyActionResponseObject getChallengeKeyAction(TermInfosWrapper termInfosWrapper, TaService taService, String currentIdentifier) throws WTAHighException, WTALowException, WTAServerException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.GET_CHALLENGE_KEY_ACTION);
        boolean bResult = false;
        GetChallengeKeyActionResponseObject getChallengeKeyActionResponseObject;
        try {
            GetChallengeKeyActionRequestObject getChallengeKeyActionRequestObject = new GetChallengeKeyActionRequestObject();
            GetChallengeKeyActionRequest getChallengeKeyActionRequest = new GetChallengeKeyActionRequest();
            CodeErrorGetter codeErrorGetter = new CodeErrorGetter();

            GetChallengeKeyActionResponse getChallengeKeyActionResponse;
            SEATerminalInformation seaTerminalInformation = termInfosWrapper.getSeaTerminalInformationWithTRC();

            if (seaTerminalInformation == null) {
                monitorEvent.appendMessage(decodeLiteral(new int[]{}, false, "").intern());
                throw new WTALowException(decodeLiteral(new int[]{}, true, "").intern());
            }

            getChallengeKeyActionRequestObject.setSeaId(currentIdentifier);
            getChallengeKeyActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
            getChallengeKeyActionRequest.setGetChallengeKeyAction(getChallengeKeyActionRequestObject);

            try {
                if (isCancelled()) {
                    throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                }
                // A null body is turned into an IOException so it follows the same network-error
                // path as a failed transfer.
                getChallengeKeyActionResponse = taService.getApi().getChallengeKeyAction(getChallengeKeyActionRequest).execute().body();
                if (getChallengeKeyActionResponse == null) {
                    throw new IOException(decodeLiteral(new int[]{}, false, "").intern());
                }
            } catch (IOException IOException) {
                monitorEvent.appendMessage(IOException.getMessage());
                throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
            } catch (WTAHighException wtaHighException) {
                monitorEvent.appendMessage(wtaHighException.getMessage());
                throw wtaHighException;
            }

            getChallengeKeyActionResponseObject = getChallengeKeyActionResponse.getResponse();
            if (!codeErrorGetter.uniformCode(getChallengeKeyActionResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                throw new WTAServerException(getChallengeKeyActionResponseObject.getReturnCode(),
                    decodeChars("", 21 - (Process.myTid() >> 22)).intern(), getChallengeKeyActionResponseObject.getReturnLabel());
            }
            // Reached only when the server answered OK, so the monitor event records failure for
            // every exception above.
            bResult = true;
        } finally {
            monitorEvent.finish(bResult);
        }
        return getChallengeKeyActionResponseObject;
    }


    /**
     * Gets the authentication key as a raw stream and buffers it fully in memory while reporting
     * download progress. It returns a ByteArrayInputStream over exactly 770048 bytes. A
     * cancellation during the read ends as ACTIVATION_CANCELED, any other failure in the transfer
     * as ERROR_NETWORK, and a wrong length as a WTAServerException with UNEXPECTED_DATA.
     */
    private InputStream getAuthentKeyAction(TermInfosWrapper termInfosWrapper, TaService taService, String currentIdentifier) throws WTAHighException, WTALowException, WTAServerException, IOException {
        InputStream inputStreamUntrusted;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.GET_CHALLENGE_KEY_ACTION);
        boolean bResult = false;
        try {
            GetAuthentKeyActionRequestObject getAuthentKeyActionRequestObject = new GetAuthentKeyActionRequestObject();
            GetAuthentKeyActionRequest getAuthentKeyActionRequest = new GetAuthentKeyActionRequest();

            SEATerminalInformation seaTerminalInformationWithTRC = termInfosWrapper.getSeaTerminalInformation();

            if (seaTerminalInformationWithTRC == null) {
                monitorEvent.appendMessage(decodeLiteral(new int[]{}, false, "").intern());
                throw new WTALowException(decodeLiteral(new int[]{}, true, "").intern());
            }

            getAuthentKeyActionRequestObject.setSeaId(currentIdentifier);
            getAuthentKeyActionRequestObject.setSeaTerminalInformation(seaTerminalInformationWithTRC);
            getAuthentKeyActionRequest.setGetAuthentKeyAction(getAuthentKeyActionRequestObject);
            ByteArrayOutputStream buffer;
            try {
                // requireNonNull throws NullPointerException on a missing body, which the generic
                // catch below turns into ERROR_NETWORK.
                InputStream inStream  = Objects.requireNonNull(taService.getApi().getAuthentKeyAction(getAuthentKeyActionRequest).execute().body()).byteStream();

                buffer = new ByteArrayOutputStream();


                // Reads in 16 KiB chunks and checks for cancellation after each read returns.
                byte[] data = new byte[16384];
                int nRead;
                int total = 0;

                while ((nRead = inStream.read(data, 0, data.length)) != -1) {
                    if (isCancelled()) throw new WTAHighException(ReturnCodeSDK.ACTIVATION_CANCELED);
                    buffer.write(data, 0, nRead);
                    total += nRead;
                    // Download progress against the expected key size, capped at 90%
                    progress = (total * 100) / 770048.0;
                    // Worked example: after 385024 bytes progress is 38502400 / 770048.0 = 50.0. A
                    // complete key would give 100, so the cap holds the download at 90 and leaves
                    // the rest for the later steps.
                    if(progress > 90) {
                        progress = 90;
                    }

                    // Each chunk is reported both to onProgressUpdate and to the static progress
                    // callback.
                    publishProgress((int) Math.round(progress), statusActivation, tau02);
                    Enrollment.triggerOnProgressUpdate((int) Math.round(progress));
                }

                buffer.flush();
            } catch (WTAHighException wtaHighException) {
                monitorEvent.appendMessage(wtaHighException.getMessage());
                throw wtaHighException;
            } catch (Exception exception) {
                monitorEvent.appendMessage(exception.getMessage());
                throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
            }
            byte[] byteArray = buffer.toByteArray();
            inputStreamUntrusted = new ByteArrayInputStream(byteArray);
            // ByteArrayInputStream.available() returns the full array length here, so this checks
            // the total downloaded size; bodies that are shorter or longer are both rejected.
            if(inputStreamUntrusted.available() != 770048) {
                monitorEvent.appendMessage(decodeChars("", 21 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern());
                throw new WTAServerException(ReturnCodeSDK.UNEXPECTED_DATA.getCode(), decodeChars("", 19 - KeyEvent.keyCodeFromString("")).intern(), ReturnCodeSDK.UNEXPECTED_DATA.getLabel());
            }
            bResult = true;
        } finally {
            monitorEvent.finish(bResult);
        }

        return inputStreamUntrusted;
    }

    /**
     * Sends the trusted data from the local test authentication, together with the identifier and
     * terminal information, to the server and returns its response object. Missing terminal
     * information raises WTALowException, and a transport failure or null body raises
     * ERROR_NETWORK. A non-OK server code raises WTAServerException with the server's code and
     * label. Unlike the challenge call, this method does not check for cancellation.
     */
    private TestAuthenticationResponseObject testAuthenticationAction(TermInfosWrapper termInfosWrapper, TaService taService, String currentIdentifier, SEAResponse pTestAuthent) throws WTAHighException, WTALowException, WTAServerException {

        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.GET_CHALLENGE_KEY_ACTION);
        boolean bResult = false;
        TestAuthenticationResponse testAuthenticationResponse;
        TestAuthenticationResponseObject testAuthenticationResponseObject;
        try {
            TestAuthenticationRequestObject testAuthenticationRequestObject = new TestAuthenticationRequestObject();
            TestAuthenticationRequest testAuthenticationRequest = new TestAuthenticationRequest();
            testAuthenticationResponseObject = new TestAuthenticationResponseObject();
            testAuthenticationResponse = new TestAuthenticationResponse();
            CodeErrorGetter codeErrorGetter = new CodeErrorGetter();

            SEATerminalInformation seaTerminalInformationWithTRC = termInfosWrapper.getSeaTerminalInformation();

            if (seaTerminalInformationWithTRC == null) {
                monitorEvent.appendMessage(decodeLiteral(new int[]{}, false, "").intern());
                throw new WTALowException(decodeLiteral(new int[]{}, true, "").intern());
            }

            testAuthenticationRequestObject.setSeaId(currentIdentifier);
            testAuthenticationRequestObject.setSeaTerminalInformation(seaTerminalInformationWithTRC);
            testAuthenticationRequestObject.setSeaTrustedAuthData(pTestAuthent.getSeatrustedData());
            testAuthenticationRequest.setTestAuthenticationAction(testAuthenticationRequestObject);
            try {
                testAuthenticationResponse = taService.getApi().testAutenticationAction(testAuthenticationRequest).execute().body();
                if (testAuthenticationResponse == null) {
                    throw new IOException(decodeLiteral(new int[]{}, false, "").intern());
                }
            } catch (IOException IOException) {
                monitorEvent.appendMessage(IOException.getMessage());
                throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
            }
            testAuthenticationResponseObject = testAuthenticationResponse.getResponse();
            // Progress reaches 95 as soon as a response arrives, before its return code is
            // checked, so a rejected test authentication is still published at 95.
            progress = 95;
            publishProgress((int) Math.round(progress), statusActivation, tau02);
            Enrollment.triggerOnProgressUpdate((int) Math.round(progress));
            if (!codeErrorGetter.uniformCode(testAuthenticationResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                monitorEvent.appendMessage(decodeChars("", 31 + Color.argb(0, 0, 0, 0)).intern());
                throw new WTAServerException(testAuthenticationResponseObject.getReturnCode(), decodeLiteral(new int[]{}, false, "").intern(), testAuthenticationResponseObject.getReturnLabel());
            }
            bResult = true;
        } finally {
            monitorEvent.finish(bResult);
        }
        return testAuthenticationResponseObject;
    }

    /**
     * Sets the business enrollment status to REGISTERED and returns whether that succeeded,
     * recording the result on the monitor event. An IntegrityException from it propagates to the
     * integrity handler in doInBackground.
     */
    private boolean finalizeEnrolment(String currentIdentifier) throws IntegrityException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.DO_IN_BACKGROUND);
        origin = decodeChars("", 6 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
        boolean bResult = false;
        try {
            bResult = Business.getInstance().setEnrollmentStatus(Business.Status.REGISTERED);
        } finally {
            monitorEvent.finish(bResult);
        }
        return bResult;
    }

    /**
     * Cancels with interruption allowed. When one of the isCancelled checks then fires, the run
     * ends with ACTIVATION_CANCELED and no error callback.
     */
    public boolean cancel() {
        return cancel(true);
    }

    /**
     * Returns whichever value the constructor, doInBackground or finalizeEnrolment wrote last.
     */
    public String getOrigin() {
        return origin;
    }

    // Deciphers the characters two at a time in 16 rounds and keeps the first outputLength of them
    private static String decodeChars(String str, int outputLength) {
        // Input is consumed in pairs of chars, so its length must be even and outputLength may not
        // exceed it; chars beyond outputLength are dropped from the result.
        char[] inputChars = (str != null) ? str.toCharArray() : null;
        // The loop index is the shared static removeIV.counter, so every call holds removeIV.lock;
        // without it, two threads would overwrite each other's position.
        synchronized (removeIV.lock) {
            char[] result = new char[inputChars.length];
            removeIV.counter = 0;
            char[] block = new char[2];
            while (removeIV.counter < inputChars.length) {
                block[0] = inputChars[removeIV.counter];
                block[1] = inputChars[removeIV.counter + 1];
                // Each pair restarts the round value at 0xE370 and steps it down by 0x9E37 per
                // round. Subtracting into a char wraps modulo 65536.
                int delta = 0xE370;
                for (int round = 0; round < 16; round++) {

                    // In each round the second char is reduced by the XOR of three terms built
                    // from the first char: itself plus delta, itself shifted left 4 plus cipherB,
                    // and itself shifted right 5 plus cipherA. The first char is then reduced the
                    // same way from the updated second char, using cipherD and cipherC.
                    block[1] -= (block[0] + delta ^ ((block[0] << 4) + cipherB) ^ ((block[0] >>> 5) + cipherA));

                    block[0] -= (((block[1] << 4) + cipherD) ^ block[1] + delta ^ ((block[1] >>> 5) + cipherC));

                    delta -= 0x9E37;
                }
                result[removeIV.counter] = block[0];
                result[removeIV.counter + 1] = block[1];
                removeIV.counter += 2;
            }
            return new String(result, 0, outputLength);
        }
    }

    // Rebuilds a string from a slice of the table: key bits, then rotation, reversal and shift
    private static String decodeLiteral(int[] cfg, boolean reverse, String key) {
        try {
            // The key string is turned into bytes, one per position, and only a byte equal to 1
            // counts in the key step. A null key skips that step, and an encoding failure is
            // rethrown unchecked through sneakyThrow.
            byte[] keyBytes = (key != null) ? key.getBytes("") : null;
            // Indexing uses the shared static getIV.ivIndex, so the whole body runs under
            // getIV.lock.
            synchronized (getIV.lock) {
                // cfg holds offset, length, shift and rotation, in that order, and needs at least
                // four entries; offset plus length must lie inside decodeTable.
                int offset = cfg[0];
                int length = cfg[1];
                int shift = cfg[2];
                int swap = cfg[3];
                char[] source = decodeTable;
                char[] decoded = new char[length];
                System.arraycopy(source, offset, decoded, 0, length);
                if (keyBytes != null) {
                    char[] buffer = new char[length];
                    getIV.ivIndex = 0;
                    char previous = 0;
                    while (getIV.ivIndex < length) {
                        // In the key step each char is doubled, plus 1 where the key byte is 1,
                        // minus the previous output char. Example: chars {3, 5} with key bytes {1,
                        // 0} give 2*3+1-0 = 7, then 2*5-7 = 3. The key needs at least length
                        // bytes.
                        if (keyBytes[getIV.ivIndex] == 1) {
                            buffer[getIV.ivIndex] = (char) ((decoded[getIV.ivIndex] << 1) + 1 - previous);
                        } else {
                            buffer[getIV.ivIndex] = (char) ((decoded[getIV.ivIndex] << 1) - previous);
                        }
                        previous = buffer[getIV.ivIndex];
                        getIV.ivIndex++;
                    }
                    decoded = buffer;
                }
                // Rotates left by swap positions: with length 5 and swap 2, abcde becomes cdeab.
                if (swap > 0) {
                    char[] temp = new char[length];
                    System.arraycopy(decoded, 0, temp, 0, length);
                    System.arraycopy(temp, 0, decoded, length - swap, swap);
                    System.arraycopy(temp, swap, decoded, 0, length - swap);
                }
                // Reversal is applied after the rotation, so swapping the two steps changes the
                // result.
                if (reverse) {
                    char[] reversedArr = new char[length];
                    getIV.ivIndex = 0;
                    while (getIV.ivIndex < length) {
                        reversedArr[getIV.ivIndex] = decoded[(length - getIV.ivIndex) - 1];
                        getIV.ivIndex++;
                    }
                    decoded = reversedArr;
                }
                // Finally subtracts shift from every char. Key step, rotation, reversal and shift
                // run in this fixed order, and changing the order changes every result.
                if (shift > 0) {
                    getIV.ivIndex = 0;
                    while (getIV.ivIndex < length) {
                        decoded[getIV.ivIndex] = (char) (decoded[getIV.ivIndex] - cfg[2]);
                        getIV.ivIndex++;
                    }
                }
                return new String(decoded);
            }
        } catch (UnsupportedEncodingException e) { throw sneakyThrow(e); }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // exception is thrown unchanged. Callers write throw sneakyThrow(e) so the compiler treats
        // the call site as one that never completes normally.
        throw (T) thrown;
    }
}
