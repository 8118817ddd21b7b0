/*
 * Exposes contact lookup to JavaScript as a Cordova plugin. execute dispatches the "search" and
 * "list" actions; each one reads its JSON arguments, builds a filter object from the options and
 * passes both to a lazily created ContactAccessor, then returns the resulting JSON array through
 * the callback. The callback and arguments of the latest call are stored in fields that the
 * helpers read, so execute must set them before it dispatches.
 */
package fr.solteren.cordova.plugin.contact;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.LOG;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CDVContactsAPI extends CordovaPlugin {
    private static final String TAG = "CDVContactsAPI";

    public static final int SEARCH_REQ_CODE = 0;

    private CallbackContext callbackContext;
    private JSONArray executeArgs;

    private ContactAccessor contactAccessor;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        this.callbackContext = callbackContext;
        this.executeArgs = args;

        // The accessor is built on the first call and reused afterwards, because cordova is
        // available only once the plugin has been initialized.
        if (contactAccessor == null) {
            contactAccessor = new ContactAccessor(cordova);
        }

        if (action.equals("search")) {
            search(executeArgs);
            return true;
        }
        else if (action.equals("list")) {
            list(executeArgs);
            return true;
        }

        // Returning false tells Cordova the action is not handled, and Cordova reports it to
        // JavaScript as an invalid action.
        return false;
    }

    private void search(JSONArray args) throws JSONException {
        LOG.d(TAG, "search() args " + args.toString());

        if (args != null && args.length() > 0) {
            String name = args.getString(0);

            // JSONArray.get throws JSONException when index 1 is absent, so a search with only a
            // name argument fails out of execute.
            JSONObject options = args.get(1) != null ? args.getJSONObject(1) : null;

            JSONObject filters = getFilters(options);
            JSONArray res = contactAccessor.search(name, options, filters);
            LOG.d(TAG, "search() res " + res.toString());
            callbackContext.success(res);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    private void list(JSONArray args) throws JSONException {
        LOG.d(TAG, "list() args " + args.toString());
        if (args != null && args.length() > 0) {
            JSONObject options = args.get(0) != null ? args.getJSONObject(0) : null;
            JSONObject filters = getFilters(options);
            JSONArray res = contactAccessor.list(options, filters);
            LOG.d(TAG, "list() res " + res.toString());
            callbackContext.success(res);
        } else {
            callbackContext.error("Expected one non-empty string argument.");
        }
    }

    // todo : add other filters?
    private JSONObject getFilters(JSONObject searchOptions) throws JSONException {
        LOG.d(TAG, "getFilters() options " + searchOptions.toString());
        JSONObject filters = new JSONObject();

        // optString yields "" for a missing key, so no filter is added in that case; a value of "
        // ^06  " is stored trimmed as "^06".
        String regex = searchOptions.optString("phoneNumberRegex").trim();
        if (regex.length() > 0) {
            filters.put("phoneNumberRegex", regex);
        }

        return filters;
    }
}
