/*
 * Exposes the native SDK managers to JavaScript as a Cordova plugin. Each action name from the web
 * layer is matched against the constants below and sent to a newly created enrolment,
 * authentication, PIN, authentication-factor or miscellaneous manager. initialize stores the host
 * activity in a shared singleton before any action runs. execute hands every call to Cordova's
 * thread pool, so results reach JavaScript only through the CallbackContext and never through the
 * return value.
 */
package com.ta.cordova.android;

import com.ta.cordova.android.manager.SDKTAAuthentManager;
import com.ta.cordova.android.manager.SDKTAAuthenticationFactorManager;
import com.ta.cordova.android.manager.SDKTAEnrolmentManager;
import com.ta.cordova.android.manager.SDKTAOthersManager;
import com.ta.cordova.android.manager.SDKTAPinManager;
import com.ta.cordova.android.singleton.SDKTAContextSingleton;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;

public class SDKTA extends CordovaPlugin {

    /**
     * Dispatch compares with String.equals, so each name must match the JavaScript action string
     * exactly, including case. Renaming a constant sends that call to the "Unknown action" error.
     */
    private static final String CHECK_SDK = "checkSDK";
    private static final String CHECK_SDK_LIST = "checkSDKList";

    /**
     * Authentication-factor actions, all handled by SDKTAAuthenticationFactorManager.
     */
    private static final String IS_AF_AVAILABLE = "isAFAvailable";
    private static final String INIT_REGISTER_AF = "initRegisterAF";
    private static final String REGISTER_AF = "registerAF";
    private static final String UNREGISTER_AF = "unregisterAF";

    /**
     * Activation lifecycle actions. The first six go to SDKTAEnrolmentManager, while deactivate
     * and the two SSE info actions go to SDKTAOthersManager.
     */
    private static final String INIT_ACTIVATION = "initActivation";
    private static final String PUSH_ACTIVATION_DATA = "pushActivationData";
    private static final String REGISTER_PIN = "registerPin";
    private static final String CANCEL_ACTIVATION = "cancelActivation";
    private static final String ACTIVATE = "activate";
    private static final String GET_STATUS_ACTIVATION = "getStatusActivation";
    private static final String DEACTIVATE = "deactivate";
    private static final String RETRIEVE_SSE_INFO = "retrieveSSEInfo";
    private static final String UPDATE_SSE_INFO = "updateSSEInfo";

    /**
     * Authentication actions, all sent to SDKTAAuthentManager.
     */
    private static final String INIT_AUTHENTICATION = "initAuthentication";
    private static final String CANCEL_INIT_AUTHENTICATION = "cancelInitAuthentication";
    private static final String GET_TRANSACTIONS = "getTransactions";
    private static final String GET_CONTEXTS = "getContexts";
    private static final String ACCEPT = "accept";
    private static final String REFUSE = "refuse";

    /**
     * PIN actions, all handled by SDKTAPinManager.
     */
    private static final String INIT_CHANGE_PIN = "initChangePin";
    private static final String CHANGE_PIN = "changePin";
    private static final String CHECK_PIN = "checkPin";


    /**
     * Profile and notify actions, which SDKTAOthersManager handles along with the header actions
     * below.
     */
    private static final String GET_PROFILES = "getProfiles";
    private static final String GET_PROFILES_BY_APPNAME = "getProfilesByAppName";
    private static final String NOTIFY = "notify";

    private static final String SET_HEADERS = "setHeaders";
    private static final String RESET_HEADERS = "resetHeaders";


    /**
     * Cordova calls this once when it loads the plugin, before any execute call.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // This has to happen before any action is dispatched, because the managers are built with
        // no arguments. The singleton is how this class makes the activity available beyond the
        // two branches that pass it directly.
        SDKTAContextSingleton.setInstance(this.cordova.getActivity());
    }

    /**
     * The real outcome of every action is delivered later through callbackContext. An unmatched
     * action is therefore reported as an error callback rather than by returning false.
     */
    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {


        // The work runs on Cordova's background pool so the WebView thread is not blocked. As a
        // result, execute returns before the manager finishes, and each manager must call success
        // or error on callbackContext itself.
        cordova.getThreadPool().execute(new Runnable() {


            @Override
            public void run() {

                try {
                    // Each branch creates a new manager per call, so no manager instance carries
                    // state from one action to the next. The parameters are final so this
                    // anonymous Runnable can capture them. Branch order does not matter because
                    // every constant is distinct.
                    if (INIT_ACTIVATION.equals(action)) {

                        new SDKTAEnrolmentManager().initActivation(args, callbackContext);

                    } else if (PUSH_ACTIVATION_DATA.equals(action)) {
                        new SDKTAEnrolmentManager().pushActivationData(args, callbackContext);

                    } else if (REGISTER_PIN.equals(action)) {
                        new SDKTAEnrolmentManager().registerPin(args, callbackContext);

                    } else if (CANCEL_ACTIVATION.equals(action)) {
                        new SDKTAEnrolmentManager().cancelActivation(args, callbackContext);

                    } else if (ACTIVATE.equals(action)) {
                        new SDKTAEnrolmentManager().activate(args, callbackContext);

                    } else if (GET_STATUS_ACTIVATION.equals(action)) {
                        new SDKTAEnrolmentManager().getStatusActivation(args, callbackContext);

                    } else if (GET_TRANSACTIONS.equals(action)) {
                        new SDKTAAuthentManager().getTransactions(args, callbackContext);

                    } else if (GET_CONTEXTS.equals(action)) {
                        new SDKTAAuthentManager().getContexts(args, callbackContext);

                    } else if (ACCEPT.equals(action)) {
                        new SDKTAAuthentManager().accept(args, callbackContext);

                    } else if (REFUSE.equals(action)) {
                        new SDKTAAuthentManager().refuse(args, callbackContext);

                    } else if (INIT_CHANGE_PIN.equals(action)) {
                        new SDKTAPinManager().initChangePin(args, callbackContext);

                    } else if (CHECK_PIN.equals(action)) {
                        new SDKTAPinManager().checkPin(args, callbackContext);

                    } else if (CHANGE_PIN.equals(action)) {
                        new SDKTAPinManager().changePin(args, callbackContext);
                    } else if (IS_AF_AVAILABLE.equals(action)) {
                        new SDKTAAuthenticationFactorManager().isAFAvailable(args, callbackContext);
                    } else if (INIT_REGISTER_AF.equals(action)) {
                        new SDKTAAuthenticationFactorManager().initRegisterAF(args, callbackContext);
                    } else if (REGISTER_AF.equals(action)) {
                        new SDKTAAuthenticationFactorManager().registerAF(args, callbackContext);
                    } else if (INIT_AUTHENTICATION.equals(action)) {
                        // This branch and the unregisterAF branch are the only ones that also
                        // receive the activity from the CordovaInterface.
                        new SDKTAAuthentManager().initAuthentication(cordova.getActivity(), args, callbackContext);
                    } else if (CANCEL_INIT_AUTHENTICATION.equals(action)) {
                        new SDKTAAuthentManager().cancelInitAuthentication(args, callbackContext);
                    } else if (UNREGISTER_AF.equals(action)) {
                        new SDKTAAuthenticationFactorManager().unregisterAF(cordova.getActivity(), args, callbackContext);
                    } else if (CHECK_SDK.equals(action)) {
                        new SDKTAOthersManager().checkSDK(args, callbackContext);

                    } else if (CHECK_SDK_LIST.equals(action)) {
                        new SDKTAOthersManager().checkSDKList(args, callbackContext);

                    } else if (DEACTIVATE.equals(action)) {
                        new SDKTAOthersManager().deactivate(args, callbackContext);

                    } else if (UPDATE_SSE_INFO.equals(action)) {
                        new SDKTAOthersManager().updateSSEInfo(args, callbackContext);

                    } else if (RETRIEVE_SSE_INFO.equals(action)) {
                        new SDKTAOthersManager().retrieveSSEInfo(args, callbackContext);

                    } else if (GET_PROFILES.equals(action)) {
                        new SDKTAOthersManager().getProfiles(args, callbackContext);

                    } else if (GET_PROFILES_BY_APPNAME.equals(action)) {
                        new SDKTAOthersManager().getProfilesByAppName(args, callbackContext);

                    } else if (NOTIFY.equals(action)) {
                        new SDKTAOthersManager().notify(args, callbackContext);

                    } else if (SET_HEADERS.equals(action)) {
                        new SDKTAOthersManager().setHeaders(args, callbackContext);

                    } else if (RESET_HEADERS.equals(action)) {
                        new SDKTAOthersManager().resetHeaders(args, callbackContext);

                    } else {
                        // Reached when no constant matches. For example, "checksdk" differs in
                        // case from "checkSDK", so it lands here and produces the message "Unknown
                        // action: checksdk".
                        callbackContext.error("Unknown action: " + action);
                    }
                } catch (JSONException e) {
                    // A JSONException from a manager, for example while reading args, becomes an
                    // error callback carrying its message. It therefore does not escape the
                    // Runnable.
                    callbackContext.error(e.getMessage());
                }

            }
        });


        // Always true, including for unknown actions, so Cordova never reports an invalid action
        // itself; the error branch above does that instead.
        return true;
    }
}
