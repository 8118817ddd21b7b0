package org.apache.cordova;

import org.json.JSONArray;

/**
 * Test helper: reaches the activity's web view (protected in CordovaActivity) and runs a plugin
 * action through its plugin manager, as the JavaScript side's exec would.
 */
public final class CordovaTestAccess {

    private CordovaTestAccess() {
    }

    public static CordovaWebView webView(CordovaActivity activity) {
        return activity.appView;
    }

    /** Runs service.action(args) through the web view's plugin manager; returns its callback. */
    public static RecordingCallback exec(CordovaActivity activity, String service, String action, JSONArray args) {
        RecordingCallback callback = new RecordingCallback(activity.appView);
        PluginManager pluginManager = activity.appView.getPluginManager();
        CordovaPlugin plugin = pluginManager.getPlugin(service);
        if (plugin == null) {
            throw new IllegalStateException("no plugin " + service);
        }
        try {
            if (!plugin.execute(action, args.toString(), callback)) {
                callback.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (org.json.JSONException e) {
            callback.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()));
        }
        return callback;
    }

    /** A CallbackContext that keeps every result sent to it. */
    public static class RecordingCallback extends CallbackContext {
        public final java.util.List<PluginResult> results = new java.util.concurrent.CopyOnWriteArrayList<>();

        RecordingCallback(CordovaWebView webView) {
            super("test-callback", webView);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            results.add(pluginResult);
        }

        /** Runs the main looper until count results have come (plugins answering from other threads), 5 s at most. */
        public RecordingCallback await(int count) throws InterruptedException {
            long end = System.currentTimeMillis() + 5000;
            while (results.size() < count && System.currentTimeMillis() < end) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            return this;
        }

        public PluginResult last() {
            return results.isEmpty() ? null : results.get(results.size() - 1);
        }
    }
}
