/*
 * Sets up the link to the TA server and serves profile queries, deactivation and notifications.
 * checkSDK must run first: it builds the configuration and a TaService from the call's parameters
 * and stores both in this instance, and until then api() fails with ERROR_INVALID_CONFIG_FILE. The
 * other server calls also need the seaId that Business holds after activation. Each one builds a
 * request with the terminal information, sends it through execute and checked, and returns its
 * result through run. getProfiles and getProfilesByAppName share the profiles helper, which maps
 * the server's profiles into SdkProfile objects.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.core.session.SessionManager;
import com.alremex.bfi.sea.protocol.common.SEAProfil;
import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkAppName;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkProfile;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.network.NetworkData;
import com.alremex.bfi.wta.protocol.network.ta.TaService;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfilListRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.NotifyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UninstallSecretsActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfilListAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.NotifyActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UninstallSecretsActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfilListResponseObject;
import com.google.gson.reflect.TypeToken;
import com.ta.android.business.Business;
import com.ta.android.business.BusinessContext;
import com.ta.android.network.Network;
import com.ta.android.request.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Set-up and end of the SDK session: checkSDK (configuration and TA server), deactivation, the
 * profile's name (SSE) and the profiles list, and notifications.
 */
public class DeactivationService extends BaseService {

    private final RequestBuilder requestBuilder;

    public DeactivationService(SessionManager session, Context context, BusinessContext businessContext, RequestBuilder requestBuilder) {
        super(session, context, businessContext);
        this.requestBuilder = requestBuilder;
    }

    /**
     * Takes the configuration (appName, urlServer, certificate, supportedPin,
     * certificatesPublicKeyHashList) and sets up the TA server it names.
     */
    public SdkCommonResponse checkSDK(List<? extends SdkRequest> sdkDataRequestList) {
        // urlServer is the only required parameter; if it is absent or empty the call fails with
        // INVALID_PARAM and the previous configuration stays in place.
        return run(() -> {
            String urlServer = require(sdkDataRequestList, "urlServer");
            Object appName = getObject(sdkDataRequestList, "appName");
            Object certificate = getObject(sdkDataRequestList, "certificate");
            Object hashList = getObject(sdkDataRequestList, "certificatesPublicKeyHashList");
            // A non-String appName, certificate or hash list throws ClassCastException and ends as
            // ERROR_TECHNICAL. supportedPin is false only for the exact text "false", so an absent
            // value, "true" or Boolean.FALSE all give true, and an absent hash list becomes "".
            ConfigurationData configurationData = new ConfigurationData((String) appName, urlServer, (String) certificate,
                    !"false".equals(getObject(sdkDataRequestList, "supportedPin")), hashList == null ? "" : (String) hashList);
            // The same map instance goes to the header interceptor and to NetworkData.
            Map<String, String> headers = new LinkedHashMap<>();
            TaService taService = new TaService(urlServer, configurationData.getCertificatesPublicKeyHashList(),
                    new Network(NetworkData.headersInterceptor(headers)));
            // Assigned only after the TaService is built, so a failure before this point leaves
            // the previous fields unchanged.
            configuration = configurationData;
            networkData = new NetworkData(configurationData, taService, headers);
            return response(ReturnCodeSDK.OK);
        });
    }

    /**
     * Both flags false returns OK without doing anything, not even checking for a seaId.
     */
    public SdkCommonResponse deactivate(boolean remoteUnpairingEnabled, boolean clearLocalData) {
        return run(() -> {
            // The server step runs first, so if it fails run returns its error and local data is
            // not cleared even when clearLocalData is true.
            if (remoteUnpairingEnabled) {
                UninstallSecretsActionRequestObject object = new UninstallSecretsActionRequestObject();
                object.setSeaId(seaId());
                object.setSeaTerminalInformation(terminal());
                UninstallSecretsActionRequest request = new UninstallSecretsActionRequest();
                request.setUninstallSecretsAction(object);
                checked(execute(api().uninstallSecretsAction(request)).getResponse(), "uninstallSecretsAction");
            }
            // Used on its own, this needs neither a seaId nor network data.
            if (clearLocalData) {
                Business.getInstance().clearTASafe();
            }
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse updateSSEInfo(List<? extends SdkRequest> updateSSEInfoRequestList) {
        return run(() -> {
            SetProfileNameActionRequestObject object = new SetProfileNameActionRequestObject();
            object.setSeaId(seaId());
            // The name is read under the same key that retrieveSSEInfo uses for its answer, and an
            // empty name fails with INVALID_PARAM.
            object.setProfileName(require(updateSSEInfoRequestList, DictionaryKeywords.KEYWORDSSSENAME));
            object.setSeaTerminalInformation(terminal());
            SetProfileNameActionRequest request = new SetProfileNameActionRequest();
            request.setSetProfileNameAction(object);
            checked(execute(api().setProfileNameAction(request)).getResponse(), "setProfileNameAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    public SdkCommonResponse retrieveSSEInfo(List<? extends SdkRequest> retrieveSSEInfoRequestList) {
        return run(() -> {
            GetProfileNameActionRequestObject object = new GetProfileNameActionRequestObject();
            object.setSeaId(seaId());
            object.setSeaTerminalInformation(terminal());
            GetProfileNameActionRequest request = new GetProfileNameActionRequest();
            request.setGetSSeNameAction(object);
            String name = checked(execute(api().getProfileNameAction(request)).getResponse(), "getProfileNameAction").getSseName();
            SdkCommonResponse response = response(ReturnCodeSDK.OK);
            ArrayList<SdkDataResponse> list = new ArrayList<>();
            list.add(new SdkDataResponse(DictionaryKeywords.KEYWORDSSSENAME, name));
            response.setSdkDataResponseList(list);
            return response;
        });
    }

    public SdkCommonResponse getProfiles(List<? extends SdkRequest> listProfileDataConfig) {
        // The parameters can narrow the query through a seaIdList entry.
        return run(() -> profiles(listProfileDataConfig));
    }

    /**
     * The profiles of this application, with the application's name.
     */
    public SdkCommonResponse getProfilesByAppName() {
        // No seaIdList filter is sent; the app name comes from the configuration that checkSDK
        // stored and may be null if checkSDK had no appName.
        return run(() -> {
            SdkCommonResponse response = profiles(null);
            SdkAppName appName = new SdkAppName();
            appName.setAppName(configuration.getAppName());
            response.setSdkAppNameList(Collections.singletonList(appName));
            return response;
        });
    }

    public SdkCommonResponse notify(List<? extends SdkRequest> sdkRequestList) {
        return run(() -> {
            NotifyActionRequestObject object = new NotifyActionRequestObject();
            object.setSeaId(seaId());
            // notificationId must be a non-empty text parameter, else INVALID_PARAM before any
            // network call.
            object.setNotificationId(require(sdkRequestList, DictionaryKeywords.KEYWORDSNOTIFICATIONID));
            object.setSeaTerminalInformation(terminal());
            NotifyActionRequest request = new NotifyActionRequest();
            request.setNotifyAction(object);
            checked(execute(api().notifyAction(request)).getResponse(), "notifyAction");
            return response(ReturnCodeSDK.OK);
        });
    }

    /**
     * Needs an activated seaId even when asking about other profiles, and the list may be null.
     */
    private SdkCommonResponse profiles(List<? extends SdkRequest> list) throws Exception {
        GetProfilListRequestObject object = new GetProfilListRequestObject();
        object.setSeaId(seaId());
        Object seaIds = getObject(list, "seaIdList");
        // Comma-split without trimming: "A,B" gives [A, B], "A,,B" keeps an empty middle entry,
        // "A, B" keeps " B", and a trailing comma adds nothing. An empty or non-text value sends
        // no filter.
        if (seaIds instanceof String && !((String) seaIds).isEmpty()) {
            List<String> seaIdList = new ArrayList<>();
            Collections.addAll(seaIdList, ((String) seaIds).split(","));
            object.setSeaIdList(seaIdList);
        }
        object.setSeaTerminalInformation(terminal());
        GetProfilListAction request = new GetProfilListAction();
        request.setGetProfilListAction(object);
        GetProfilListResponseObject answer = checked(execute(api().getProfileListAction(request)).getResponse(), "getProfilListAction");
        ArrayList<SdkProfile> profiles = new ArrayList<>();
        // A null profile list from the server gives OK with an empty list.
        if (answer.getSeaProfilList() != null) {
            for (SEAProfil profil : answer.getSeaProfilList()) {
                SdkProfile profile = new SdkProfile();
                profile.setSeaId(profil.getSeaId());
                profile.setProfileName(profil.getProfilName());
                profile.setDeviceName(profil.getDeviceName());
                profile.setAlias(profil.getAlias());
                profile.setStatus(profil.getStatus());
                profile.setNbPendingTrs(profil.getNbPendingTrs());
                if (profil.getSeaMetaContextList() != null) {
                    // Meta contexts are copied by a Gson round trip matching fields by name; when
                    // the server sends none, the profile's list is left unset.
                    profile.setSdkMetaContextList(gson.fromJson(gson.toJsonTree(profil.getSeaMetaContextList()), new TypeToken<ArrayList<SdkMetaContext>>() { }.getType()));
                }
                profiles.add(profile);
            }
        }
        SdkCommonResponse response = response(ReturnCodeSDK.OK);
        response.setSdkProfileList(profiles);
        return response;
    }
}
