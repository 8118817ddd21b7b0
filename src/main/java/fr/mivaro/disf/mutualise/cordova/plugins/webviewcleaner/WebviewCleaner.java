package fr.mivaro.disf.mutualise.cordova.plugins.webviewcleaner;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Cordova plugin with two actions, "clearCache" and "clearCookies". Each answers its JavaScript
 * callback once with OK and no payload.
 */
public class WebviewCleaner extends CordovaPlugin {

    private static final String LOG_TAG = "WebviewCleaner";
    private static final String ACTION_CLEAR_CACHE = "clearCache";
    private static final String ACTION_CLEAR_COOKIES = "clearCookies";

    private CallbackContext callbackContext;

    /**
     * Executes the request.
     *
     * @param action          The action to execute.
     * @param args            The exec() arguments.
     * @param callbackContext The callback context used when calling back into JavaScript.
     * @return                Whether the action was valid.
     */
    @Override
    public boolean execute(final String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        Log.d(LOG_TAG, "action : " + action);
        final WebviewCleaner plugin = this;
        if (ACTION_CLEAR_CACHE.equals(action)) {
            // The field keeps only the most recent context. The posted runnable uses the context
            // captured when it was posted.
            this.callbackContext = callbackContext;
            final CallbackContext requestContext = callbackContext;
            // WebView methods must be called on the UI thread, so the clear is posted there and OK
            // is sent only after clearCache returns.
            cordova.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    plugin.webView.clearCache();
                    Log.d(LOG_TAG, "effacement du cache OK !");
                    PluginResult pluginResult = new PluginResult(PluginResult.Status.OK);
                    // A false keep-callback closes the JavaScript callback after this single
                    // result.
                    pluginResult.setKeepCallback(false);
                    requestContext.sendPluginResult(pluginResult);
                }
            });
        } else if (ACTION_CLEAR_COOKIES.equals(action)) {
            // clear cookies
            CookieManager cookieManager = CookieManager.getInstance();
            // This is asynchronous and removes session cookies only. Persistent cookies survive
            // this action.
            cookieManager.removeSessionCookies(new ValueCallback<Boolean>() {
                @Override
                public void onReceiveValue(Boolean value) {
                    // The outcome is only logged. JavaScript never sees whether removal succeeded.
                    Log.d(LOG_TAG, "effacement des cookies de session : " + (value ? "OK (true) !" : "KO (false) !"));
                }
            });
            // OK is sent at once, without waiting for the ValueCallback, so JavaScript may get
            // success before removal finishes or when it reports false.
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
        } else {
            // Returning false makes Cordova report an invalid action to JavaScript. No callback is
            // sent from here.
            return false;
        }
        return true;
    }
}
