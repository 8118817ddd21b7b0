/*
 * Marks the activity window as secure when the plugin starts, which keeps its content out of
 * screenshots and non-secure displays unless the preference turns this off.
 */
package fr.welrilio.cordova.plugin.lbpprivacyscreen;

import android.view.Window;
import android.view.WindowManager;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class LbpPrivacyScreen extends CordovaPlugin { 

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        if(isPrivacyScreenEnabled()) {
            Window window = cordova.getActivity().getWindow();
             window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    private boolean isPrivacyScreenEnabled() {
        // Defaults to true, so a missing preference still enables the flag.
        return preferences.getBoolean("PrivacyScreenEnabled", true);
    }
}
