/*
 * Second public entry surface beside tas. TasStart stores the callback map through the inherited
 * setCallbacks, then hands everything to atasImpl.TasStartImpl with a false flag. The other Tas
 * methods return -7 unless atasImpl reports started, and otherwise forward to y natives; TasStop
 * clears the started flag only on a 0 return. The package-level settings below feed
 * InitAccessibilityDetection, and CheckOverlay delegates straight to OverlayHelper.
 */
package com.talratia.tas;

import android.content.Context;

import com.talratia.device.ViewMonitor;
import com.talratia.taz.overlay.OverlayHelper;

import java.util.Map;

public class tasWired extends TasCallbacks implements TasDefs {
    private static int stopSession() {
        return y.f();
    }
    
    private static int fetchStatus(TAS_STATUS_INFO out) {
        return y.x(TAS_STATUS_INFO.pointerOf(out), out);
    }
    
    private static int resetSession(String id) {
        return y.f(id);
    }
    
    private static int setPuid(String code) {
        return y.t(code);
    }
    
    private static int setUserId(String object) {
        return y.x(object);
    }
    
    public static int TasSetUserId(String user) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        return setUserId(user);
    }
    
    public static int TasStart(Context context, TAS_CLIENT_INFO client_info, int default_platform_code, Map<Integer, Object> callbacks, 
            String install_path, int log_level) {
        // The map is stored before the start call, so it is set even when TasStartImpl returns an
        // error.
        setCallbacks(callbacks);
        return atasImpl.TasStartImpl(context, client_info, default_platform_code, false, callbacks, install_path, log_level);
    }
    
    public static int TasStop(){
        if(!atasImpl.isStarted()){
            return -7;
        }
        int retcode = stopSession();
        if(retcode == 0) {
            atasImpl.setStarted(false);
        }
        return retcode;
    }
    
    public static int TasSetPUID(String user_data){
        if(!atasImpl.isStarted()){
            return -7;
        }
        return setPuid(user_data);
    }
    
    public static int TasResetSession(String key){
        if(!atasImpl.isStarted()){
            return -7;
        }
        return resetSession(key);
    }
    
    public static int TasRaGetStatus(TAS_STATUS_INFO info) {
        if(!atasImpl.isStarted()){
            return -7;
        }
        return fetchStatus(info);
    }
    
    public static void CheckOverlay(Context context) {
        OverlayHelper.checkOverlay(context);
    }
    
    /**
     * These are read on each InitAccessibilityDetection call and passed to ViewMonitor.start in
     * this order. Unassigned booleans are false and ints are 0.
     */
    static String userTag = "";
    static boolean logEnabled;
    static int retryCount;
    static boolean trustedMode;
    static boolean strictMode;
    static boolean allowOverlay;
    static boolean monitorEnabled;
    static boolean offlineMode;
    static int sampleRate;
    
    public static boolean InitAccessibilityDetection(Context context){
        return new ViewMonitor().start(context, logEnabled, retryCount, trustedMode, strictMode, allowOverlay, monitorEnabled, userTag, offlineMode, sampleRate);
    }
}
