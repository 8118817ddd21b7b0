package com.alremex.bfi.wta.high;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.wta.high.client.AuthService;
import com.alremex.bfi.wta.high.client.DeactivationService;
import com.alremex.bfi.wta.high.client.ActivationService;
import com.alremex.bfi.wta.high.client.PinService;
import com.alremex.bfi.wta.high.client.TransactionService;
import com.alremex.bfi.wta.protocol.exception.SdkException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.ConfReader;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.network.NetworkData;
import com.ta.android.request.RequestBuilder;
import com.ta.android.business.BusinessContext;
import com.ta.android.header.HeaderManager;
import com.ta.android.diagtool.Diagtool;
import com.ta.android.diagtool.exception.DiagtoolException;
import com.ta.android.monitoring.Log;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.monitoring.Utils;

import java.io.UnsupportedEncodingException;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import org.conscrypt.Conscrypt;

public class Wrapper {

    private BusinessContext businessContext;
    private RequestBuilder requestBuilder;
    private SessionManager session;
    private NetworkData sessionData; // get session data after initialization
    private ActivationService activationService;
    private TransactionService transactionService;
    private PinService pinService;
    private DeactivationService deactivationService;
    private ConfReader configReader;
    private AuthService authService;
    private HeaderManager headerManager;

    /**
     * Constructor
     *
     * @param context {@link Context}
     */
    public Wrapper(Context context) {
        
        try {
            Security.addProvider(Conscrypt.newProvider(decodeString(127, null, null, "").intern()));
            // this ensure that Diagtool is initialized the first time
            Diagtool.getInstance(context);
            // load SDK version
            Monitor.initVersion(context);
            // create business context
            businessContext = new BusinessContext(context);
            // create session
            session = new SessionManager(context, businessContext);
            // create request builder
            requestBuilder = new RequestBuilder();
            // create services
            activationService = new ActivationService(session, context, businessContext);
            transactionService = new TransactionService(session, context, businessContext);
            pinService = new PinService(session, context, businessContext);
            deactivationService = new DeactivationService(session, context, businessContext, requestBuilder);
            configReader = new ConfReader(context, session);
            authService = new AuthService(session, context, businessContext, requestBuilder);
            headerManager = new HeaderManager(session, businessContext, requestBuilder);

            Utils.buildTypeWarning(context);

        } catch (DiagtoolException e) {
            Log.trace(Monitor.Tags.SDK.getTag(), e.getMessage());
        }
    }

    /**
     * Method to init an activation
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse initActivation() {
        return initActivation(null);
    }
    /**
     * Method to init an activation
     *
     * @param sdkParingList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse initActivation(List<? extends SdkRequest> sdkParingList) {
        return activationService.initActivation(sdkParingList);
    }
    /**
     * Method to push activation data
     *
     * @param sdkParingList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse pushActivationData(List<? extends SdkRequest> sdkParingList) {
        return activationService.pushActivationData(sdkParingList);
    }

    /**
     * Method to cancel an activation
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse cancelActivation() {
        return activationService.cancelActivation();
    }

    /**
     * Method to register pin
     *
     * @param sdkRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse registerPin(List<? extends SdkRequest> sdkRequestList) {
        return activationService.registerPin(sdkRequestList);
    }

    /**
     * Method to activate an account
     *
     * @param sdkRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse activate(List<? extends SdkRequest> sdkRequestList) {
        return activationService.activate(sdkRequestList);
    }

    /**
     * Method to get the status of activation
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getStatusActivation() {
        return activationService.getStatusActivation();
    }

    /**
     * Method to get all pending transactions
     *
     * @param listTransactions {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getTransactions(List<? extends SdkRequest> listTransactions) {
        return transactionService.getTransactions(listTransactions);
    }

    /**
     * Method to get the fully detailed list of pending transactions
     *
     * @param sdkRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getContexts(List<? extends SdkRequest> sdkRequestList) {
        return transactionService.getContexts(sdkRequestList);
    }

    /**
     * Method to accept a transaction
     *
     * @param listTransactions {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse accept(List<? extends SdkRequest> listTransactions) {
        return transactionService.accept(listTransactions);
    }

    /**
     * Method to refuse a transaction
     *
     * @param listTransactions {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse refuse(List<? extends SdkRequest> listTransactions) {
        return transactionService.refuse(listTransactions);
    }

    /**
     * Method to initialise the change pin process
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse initChangePin() {
        return pinService.initChangePin();
    }

    /**
     * Method to control the current pin
     *
     * @param listPIN {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse checkPin(List<? extends SdkRequest> listPIN) {
        return pinService.checkPin(listPIN);
    }

    /**
     * Method to change the pin
     *
     * @param listPIN {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse changePin(List<? extends SdkRequest> listPIN) {
        return pinService.changePin(listPIN);
    }

    /**
     * Method to check if an authentication factor API is available
     *
     * @param authenticationFactorDataTypeList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse isAFAvailable(List<? extends SdkRequest> authenticationFactorDataTypeList) {
        return authService.isAFAvailable(authenticationFactorDataTypeList);
    }

    /**
     * Method to add a biometry.
     *
     * @param sdkRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse addBiometry(List<? extends SdkRequest> sdkRequestList) {
        return authService.addBiometry(sdkRequestList);
    }

    /**
     * Method to initialise the register of a security factor (authentication biometric , pin).
     *
     * @param authenticationFactorDataTypeList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse initRegisterAF(List<? extends SdkRequest> authenticationFactorDataTypeList) {
        return authService.initRegisterAF(authenticationFactorDataTypeList);
    }

    /**
     * Method to register a security factor (authentication biometric , pin).
     *
     * @param authenticationFactorDataList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse registerAF(List<? extends SdkRequest> authenticationFactorDataList) {
        return authService.registerAF(authenticationFactorDataList);
    }

    /**
     * Method to unregister a security factor (authentication biometric , pin).
     *
     * @param authenticationFactorDataList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse unregisterAF(List<? extends SdkRequest> authenticationFactorDataList) {
        return authService.unregisterAF(authenticationFactorDataList);
    }

    /**
     * Method to initialise the authentication process using the registered security factor
     *
     * @param authenticationInitList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse initAuthentication(List<? extends SdkRequest> authenticationInitList) {
        return authService.initAuthentication(authenticationInitList);
    }

    /**
     * Method to cancel the current authentication process
     *
     * @param authenticationCancelDataList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse cancelInitAuthentication(List<? extends SdkRequest> authenticationCancelDataList) {
        return authService.cancelInitAuthentication(authenticationCancelDataList);
    }

    /**
     * Method to check the sdk parameters
     *
     * @param propertyLocation location of the configuration properties
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse checkSDK(String propertyLocation) {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.CHECK_SDK, false);
        // if everything is correct a success code is returned, else an error code is sent
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        ConfigurationData configurationData;
        try {
            /**
             * get configuration file data
             **/
            configurationData = configReader.getProperties(propertyLocation);

            List<SdkDataRequest> sdkDataList = new ArrayList<>();
            sdkDataList.add(new SdkDataRequest(decodeString(127, null, null, "").intern(),
                    configurationData.getAppName()));
            sdkDataList.add(new SdkDataRequest(decodeString(127, null, null, "").intern(),
                    configurationData.getCertificate()));
            sdkDataList.add(new SdkDataRequest(decodeString(127, null, null, "").intern(),
                    configurationData.getUrlServer()));
            sdkDataList.add(new SdkDataRequest(decodeString(127, null, null, "").intern(),
                    Boolean.toString(configurationData.isSupportedPin())));
            sdkDataList.add(new SdkDataRequest(decodeString(127, null, null, "").intern(),
                    configurationData.getCertificatesPublicKeyHashList()));

            sdkCommonResponse = checkSDK(sdkDataList);

        } catch (SdkException tech) {
            sdkCommonResponse.setSdkReturnCode(tech.getCodeError().getValue());
            sdkCommonResponse.setSdkReturnLabel(tech.getCodeError().getTag());
            monitorEvent.appendMessage(tech.getMessage());
            monitorEvent.fail();
        } catch (Exception e) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            monitorEvent.appendMessage(e.getMessage());
            monitorEvent.fail();

        }

        return sdkCommonResponse;
    }

    /**
     * Method to check the sdk parameters
     *
     * @param sdkDataRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse checkSDK(List<? extends SdkRequest> sdkDataRequestList) {
        SdkCommonResponse sdkCommonResponse = deactivationService.checkSDK(sdkDataRequestList);
        activationService.setConfiguration(deactivationService.getConfiguration());

        activationService.setDeactivationService(deactivationService);

        transactionService.setConfiguration(deactivationService.getConfiguration());
        pinService.setConfiguration(deactivationService.getConfiguration());
        authService.setConfiguration(deactivationService.getConfiguration());
        authService.setFactorConfiguration(deactivationService.getConfiguration());

        // set session data to all services
        sessionData = deactivationService.getNetworkData();
        requestBuilder.setNetworkData(sessionData);
        activationService.setNetworkData(sessionData);
        transactionService.setNetworkData(sessionData);
        pinService.setNetworkData(sessionData);
        deactivationService.setNetworkData(sessionData);
        authService.setNetworkData(sessionData);
        authService.setFactorNetworkData(sessionData);

        return sdkCommonResponse;
    }

    /**
     * Method to deactivate the WTA
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse deactivate() {
        return deactivate(false);
    }

    /**
     * Method to deactivate the WTA
     *
     * @param remoteUnpairingEnabled whether remote unpairing is enabled
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse deactivate(boolean remoteUnpairingEnabled) {
        return deactivationService.deactivate(remoteUnpairingEnabled, true);
    }

    /**
     * Method to update the sse
     *
     * @param updateSSEInfoRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse updateSSEInfo(List<? extends SdkRequest> updateSSEInfoRequestList) {
        return deactivationService.updateSSEInfo(updateSSEInfoRequestList);
    }

    /**
     * Method to retrieve the sse info
     *
     * @param retrieveSSEInfoRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse retrieveSSEInfo(List<? extends SdkRequest> retrieveSSEInfoRequestList) {
        return deactivationService.retrieveSSEInfo(retrieveSSEInfoRequestList);
    }

    /**
     * Method to get data for profile configuration
     *
     * @param listProfileDataConfig {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getProfiles(List<? extends SdkRequest> listProfileDataConfig) {
        return deactivationService.getProfiles(listProfileDataConfig);
    }

    /**
     * Method to get data for profile configuration
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getProfiles() {
        return getProfiles(null);
    }

    /**
     * Method to get data for profile configuration by application name
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse getProfilesByAppName() {
        return deactivationService.getProfilesByAppName();
    }

    /**
     * Method to notify the WTA.
     *
     * @param sdkRequestList {@link List}
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse notify(List<? extends SdkRequest> sdkRequestList) {
        return deactivationService.notify(sdkRequestList);
    }

    /**
     * Method setting static headers
     *
     * @param headers headers to set
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse setHeaders(List<? extends SdkRequest> headers) {
        return headerManager.setHeaders(headers);
    }

    /**
     * Method resetting static headers
     *
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse resetHeaders() {
        return headerManager.resetHeaders();
    }

    /**
     * Method to derive key VDK
     *
     * @param vdk VDK
     * @return {@link SdkCommonResponse}
     */
    public SdkCommonResponse deriveKeyVDK(byte[] vdk) {
        return headerManager.deriveKeyVDK(vdk);
    }

    private static int decodeShift = 123;
    private static char[] decodeTable = {};
    private static boolean flagReverse = true;
    private static boolean flagForward = true;

    /**
     * Decodes an obfuscated string by reading the lookup table backwards.
     */
    private static String decodeString(int shift, String data, int[] charSeq, String objKey) {
        byte[] keyBytes = null;
        if (objKey != null) {
            try {
                keyBytes = objKey.getBytes("");
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] carray = (data != null) ? data.toCharArray() : null;
        char[] table = decodeTable;
        int base = decodeShift;
        if (flagReverse) {
            int length = keyBytes.length;
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = (char) (table[keyBytes[length - 1 - i] + shift] - base);
            }
            return new String(reversed);
        } else if (flagForward) {
            int length = carray.length;
            char[] forwarded = new char[length];
            for (int i = 0; i < length; i++) {
                forwarded[i] = (char) (table[carray[length - 1 - i] - shift] - base);
            }
            return new String(forwarded);
        } else {
            int[] intKeys = charSeq;
            int length = intKeys.length;
            char[] intKeysChars = new char[length];
            for (int i = 0; i < length; i++) {
                intKeysChars[i] = (char) (table[intKeys[length - 1 - i] - shift] - base);
            }
            return new String(intKeysChars);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
