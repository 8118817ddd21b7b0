/*
 * Declares the Retrofit service for the server's action endpoints. Each method maps one request
 * container to an HTTP POST on a path relative to the Retrofit base URL. The argument is sent as
 * the request body through the converter registered on that Retrofit instance, and the return type
 * names the class the response body is converted into. Calling a method sends nothing; it returns
 * a Call that runs the request when execute() or enqueue() is invoked, and a Call can run only
 * once, so a retry needs clone(). The methods share no state, and the interface enforces no order
 * between them.
 */
package com.alremex.bfi.wta.protocol.network.ta;

import com.alremex.bfi.wta.protocol.request.OOB.containers.ActivationByTokenAndCodeActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.AuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.ChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.CheckVersionAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.DeleteAuthenticationFactorRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeAuthenticationRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetAuthentKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetChallengeKeyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetContextListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfilListAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetSSENameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTransactionListActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitAuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitEnrollementActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitRegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.NotifyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RefusalActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterPinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SendDataActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.TestAuthenticationRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UninstallSecretsActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UnregisterAFActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UserDataActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.VerifyMultiProfilesSendDataResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.AuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.AuthenticationFactorResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.ChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.CheckVersionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.FinalizeAuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.FinalizeChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetChallengeKeyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetContextListActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetDynamicKeyboardActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfilListResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetSSENameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTerminalNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTransactionListActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitAuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitEnrollmentActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitRegisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.NotifyActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RefusalActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterPinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SendDataActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetTerminalNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.TestAuthenticationResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UninstallSecretsActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UnregisterAFActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UserDataActionResponse;
import com.ta.android.protocol.request.FOMOBV2Request;
import com.ta.android.protocol.request.SeaTokenCredentialRequest;
import com.ta.android.protocol.request.SeaTokenInitRequest;
import com.ta.android.protocol.request.SeaTokenPropertiesRegisterRequest;
import com.ta.android.protocol.request.SeaTokenReactivationRequest;
import com.ta.android.protocol.response.FOMOBV2Response;
import com.ta.android.protocol.response.SeaTokenCredentialResponse;
import com.ta.android.protocol.response.SeaTokenInitResponse;
import com.ta.android.protocol.response.SeaTokenPropertiesRegisterResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime from these annotations, so nothing at compile time
 * checks that a path, body type or return type matches what the server accepts and returns; a
 * change to any of them must be matched on the server side.
 */
public interface TaApi {

    /**
     * The path strings have no leading slash, so Retrofit appends them to the base URL's path, and
     * that base URL must end with a slash or its last segment is replaced. A non-2xx reply does
     * not throw: Response.body() is null and the payload sits in errorBody(), while network
     * failures surface as an IOException from execute() or through onFailure.
     */
    @POST("authenticationAction")
    Call<AuthenticationActionResponse> authenticationAction(@Body AuthenticationActionRequest jsonData);

    /**
     * initAuthenticationAction, authenticationAction and finalizeAuthenticationAction, like the
     * three change-PIN methods, are independent POSTs with their own containers and response
     * types; none passes state to the next, so any value carried from one step to another goes
     * through the caller.
     */
    @POST("initAuthenticationAction")
    Call<InitAuthenticationActionResponse> initAuthenticationAction(@Body InitAuthenticationActionRequest jsonData);

    /**
     * The type argument on SendDataActionResponse stays in the method's generic return type, which
     * lets the converter fill the payload as VerifyMultiProfilesSendDataResponseObject; a
     * different payload type on the same path would need its own method with a different type
     * argument.
     */
    @POST("sendDataAction")
    Call<SendDataActionResponse<VerifyMultiProfilesSendDataResponseObject>> sendDataActionVerifyMultiProfiles(@Body SendDataActionRequest jsonData);

    /**
     * Not the same endpoint as initEnrolmentAction below: this one posts to seatoken/init with the
     * SeaToken types, the other posts to initEnrolmentAction with the OOB containers.
     */
    @POST("seatoken/init")
    Call<SeaTokenInitResponse> initEnrolment(@Body SeaTokenInitRequest jsonData);

    /**
     * ping takes and returns the FOMOBV2 wrapper types rather than an action-specific container.
     */
    @POST("ping")
    Call<FOMOBV2Response> ping(@Body FOMOBV2Request jsonData);

    @POST("seatokenproperties")
    Call<SeaTokenPropertiesRegisterResponse> seaTokenProperties(@Body SeaTokenPropertiesRegisterRequest jsonData);

    /**
     * reactivation and checkCredentials post to different paths but both parse into
     * SeaTokenCredentialResponse, so a change to that class affects both replies.
     */
    @POST("seatoken/reactivation")
    Call<SeaTokenCredentialResponse> reactivation(@Body SeaTokenReactivationRequest jsonData);

    @POST("seatoken/credentials")
    Call<SeaTokenCredentialResponse> checkCredentials(@Body SeaTokenCredentialRequest jsonData);

    @POST("uninstallSecretsAction")
    Call<UninstallSecretsActionResponse> uninstallSecretsAction(@Body UninstallSecretsActionRequest jsonData);

    @POST("getContextListAction")
    Call<GetContextListActionResponse> getContextListAction(@Body GetContextListActionRequest jsonData);

    @POST("getDynamicKeyboardAction")
    Call<GetDynamicKeyboardActionResponse> getDynamicKeyboard(@Body GetDynamicKeyboardActionRequest jsonData);

    @POST("getTransactionListAction")
    Call<GetTransactionListActionResponse> getTransactionListAction(@Body GetTransactionListActionRequest jsonData);

    @POST("getProfileNameAction")
    Call<GetProfileNameActionResponse> getProfileNameAction(@Body GetProfileNameActionRequest jsonData);

    @POST("setProfileNameAction")
    Call<SetProfileNameActionResponse> setProfileNameAction(@Body SetProfileNameActionRequest jsonData);

    @POST("getSSENameAction")
    Call<GetSSENameActionResponse> getSSENameAction(@Body GetSSENameActionRequest jsonData);

    @POST("getChallengeKeyAction")
    Call<GetChallengeKeyActionResponse> getChallengeKeyAction(@Body GetChallengeKeyActionRequest jsonData);

    @POST("checkVersionAction")
    Call<CheckVersionResponse> checkVersionAction(@Body CheckVersionAction jsonData);

    /**
     * Returns the raw OkHttp ResponseBody with no conversion. The caller has to read and interpret
     * the bytes itself and close the body, or the connection is not released. The body can be read
     * only once.
     */
    @POST("getAuthentKeyAction")
    Call<ResponseBody> getAuthentKeyAction(@Body GetAuthentKeyActionRequest jsonData);

    @POST("getTerminalNameAction")
    Call<GetTerminalNameActionResponse> getTerminalNameAction(@Body GetTerminalNameActionRequest jsonData);

    @POST("setTerminalNameAction")
    Call<SetTerminalNameActionResponse> setTerminalNameAction(@Body SetTerminalNameActionRequest jsonData);

    /**
     * The Java name says getProfileList while the path says getProfilListAction; renaming the
     * method is harmless, but the path string is what reaches the server.
     */
    @POST("getProfilListAction")
    Call<GetProfilListResponse> getProfileListAction(@Body GetProfilListAction jsonData);

    @POST("changePinAction")
    Call<ChangePinActionResponse> changePinAction(@Body ChangePinActionRequest jsonData);

    @POST("finalizeChangePinAction")
    Call<FinalizeChangePinActionResponse> finalizeChangePinAction(@Body FinalizeChangePinActionRequest jsonData);

    @POST("initChangePinAction")
    Call<InitChangePinActionResponse> initChangePinAction(@Body InitChangePinActionRequest jsonData);

    @POST("userDataAction")
    Call<UserDataActionResponse> userDataAction(@Body UserDataActionRequest jsonData);

    /**
     * This activation endpoint is parsed into UserDataActionResponse, the same type as
     * userDataAction above, so both replies must fit that class's fields.
     */
    @POST("activationByTokenAndCodeAction")
    Call<UserDataActionResponse> ActivationByTokenAndCodeAction(@Body ActivationByTokenAndCodeActionRequest jsonData);

    @POST("finalizeAuthenticationAction")
    Call<FinalizeAuthenticationActionResponse> finalizeAuthenticationAction(@Body FinalizeAuthenticationRequest jsonData);

    @POST("initEnrolmentAction")
    Call<InitEnrollmentActionResponse> initEnrolmentAction(@Body InitEnrollementActionRequest jsonData);

    @POST("initRegisterAFAction")
    Call<InitRegisterAFActionResponse> initRegisterAFAction(@Body InitRegisterAFActionRequest jsonData);

    @POST("registerAFAction")
    Call<RegisterAFActionResponse> registerAFAction(@Body RegisterAFActionRequest jsonData);

    @POST("authenticationFactor/FINGERPRINT/revoke")
    Call<UnregisterAFActionResponse> revokeFPAction(@Body UnregisterAFActionRequest jsonData);

    @POST("refusalAction")
    Call<RefusalActionResponse> refusalAction(@Body RefusalActionRequest jsonData);

    @POST("testAuthenticationAction")
    Call<TestAuthenticationResponse> testAutenticationAction(@Body TestAuthenticationRequest jsonData);

    @POST("notifyAction")
    Call<NotifyActionResponse> notifyAction(@Body NotifyActionRequest jsonData);

    /**
     * Posts to the delete path of the same fingerprint resource that revokeFPAction revokes, but
     * with its own request container and AuthenticationFactorResponse instead of
     * UnregisterAFActionResponse.
     */
    @POST("authenticationFactor/FINGERPRINT/delete")
    Call<AuthenticationFactorResponse> deleteAFAction(@Body DeleteAuthenticationFactorRequest jsonData);

    @POST("registerPinAction")
    Call<RegisterPinActionResponse> registerPinAction(@Body RegisterPinActionRequest jsonData);
}
