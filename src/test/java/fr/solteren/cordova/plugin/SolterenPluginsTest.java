/*
 * Robolectric tests that drive the app's Cordova plugins on a real BanquePostale activity, one
 * plugin per test, the way the JavaScript side's exec would. Each call goes through the exec
 * helper to CordovaTestAccess, which finds the plugin by service name and returns a
 * RecordingCallback holding every PluginResult the plugin sent. The tests then check those results
 * together with the Android state the plugin changed: the activity result, requested permissions,
 * started intents and the contacts provider's query.
 */
package fr.solteren.cordova.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;

import org.apache.cordova.CordovaTestAccess;
import org.apache.cordova.CordovaTestAccess.RecordingCallback;
import org.apache.cordova.PluginResult;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SolterenPluginsTest {

    /**
     * A new activity is built before each test, so a finishing activity or a granted permission
     * does not carry over from one test to the next.
     */
    private BanquePostale activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    /**
     * Varargs become the JSON argument array in order. With no arguments it is empty, which some
     * tests use to reach the plugins' error answers.
     */
    private RecordingCallback exec(String service, String action, Object... args) {
        return CordovaTestAccess.exec(activity, service, action, new JSONArray(java.util.Arrays.asList(args)));
    }

    @Test
    public void samsungPayAnswersTheSamsungPayAppAndChecksAvailability() {
        // getStatus() gives the status as an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), exec("LbpSamsungPay", "decryptPayload").last().getStatus());

        // Not a Samsung device with NFC: the not-available answer.
        assertEquals("false", exec("LbpSamsungPay", "checkAvailability").last().getMessage());
        // The test expects "true" only once both the manufacturer and the NFC feature are set.
        ShadowBuild.setManufacturer("samsung");
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        assertEquals("true", exec("LbpSamsungPay", "checkAvailability").last().getMessage());

        exec("LbpSamsungPay", "sendResult", "approved");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("approved", shadowOf(activity).getResultIntent().getStringExtra("STEP_UP_RESPONSE"));

        // A second activity is needed because the first one is already finishing with RESULT_OK.
        // The test expects an answer other than "approved" to finish with RESULT_CANCELED.
        BanquePostale other = Robolectric.buildActivity(BanquePostale.class).setup().get();
        CordovaTestAccess.exec(other, "LbpSamsungPay", "sendResult", new JSONArray().put("unknown"));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
        assertTrue(other.isFinishing());
    }

    @Test
    public void permissionStateAskAndAnswerThroughCordova() {
        assertEquals("UNDEFINED", exec("CDVPermission", "getState", "CAMERA").last().getStrMessage());

        RecordingCallback asked = exec("CDVPermission", "ask", "CAMERA");
        assertTrue(asked.results.isEmpty());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", request.requestedPermissions[0]);
        // Handing back the recorded request code simulates the user refusing the system dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("DENY", asked.last().getStrMessage());
        assertEquals("DENY", exec("CDVPermission", "getState", "CAMERA").last().getStrMessage());

        // Once the permission is already granted, the test expects ask to answer GRANTED at once,
        // without a new request.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertEquals("GRANTED", exec("CDVPermission", "ask", "CAMERA").last().getStrMessage());

        // With no permission name, getState throws a JSONException, which CordovaTestAccess turns
        // into JSON_EXCEPTION.
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), exec("CDVPermission", "getState").last().getStatus());

        exec("CDVPermission", "switchToSettings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void contactsSearchAndListReadTheContactsProvider() throws Exception {
        // Registering under ContactsContract.AUTHORITY makes the plugin's queries reach
        // ContactsProvider. Creating it calls onCreate, which empties the rows left by an earlier
        // test.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Each row follows the cursor's column order: contact_id, display_name, _id, data1
        // (number), data2 (phone type), mimetype.
        ContactsProvider.rows.add(new Object[] {"1", "Anne Martin", "11", "0601020304", Phone.TYPE_MOBILE, Phone.CONTENT_ITEM_TYPE});
        ContactsProvider.rows.add(new Object[] {"1", "Anne Martin", "12", "0145678901", Phone.TYPE_HOME, Phone.CONTENT_ITEM_TYPE});
        ContactsProvider.rows.add(new Object[] {"1", "Anne Martin", "13", "0655443322", null, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE});
        ContactsProvider.rows.add(new Object[] {"2", "Anne Durand", "21", "0611223344", Phone.TYPE_WORK, Phone.CONTENT_ITEM_TYPE});

        JSONArray found = new JSONArray(exec("CDVContactsAPI", "search", "anne",
                new JSONObject().put("phoneNumberRegex", " 06\\d+ ")).last().getMessage());
        assertEquals(Arrays.asList("%anne%", "%anne%", Phone.CONTENT_ITEM_TYPE, "1", "06\\d+"),
                Arrays.asList(ContactsProvider.args));
        assertTrue(ContactsProvider.selection.endsWith("AND (data1 REGEXP ?)"));
        // The provider returns all four rows whatever the selection. Two contacts, with one phone
        // for Anne Martin, therefore mean the plugin groups rows by contact_id and drops both the
        // note row and the home number.
        assertEquals(2, found.length());
        JSONObject anne = found.getJSONObject(0);
        assertEquals("1", anne.getString("id"));
        assertEquals("Anne Martin", anne.getString("fullname"));
        assertEquals(1, anne.getJSONArray("phones").length());
        assertEquals("0601020304", anne.getJSONArray("phones").getJSONObject(0).getString("number"));
        // Phone type TYPE_MOBILE is expected as the label "Mobile".
        assertEquals("Mobile", anne.getJSONArray("phones").getJSONObject(0).getString("type"));

        JSONArray all = new JSONArray(exec("CDVContactsAPI", "list", new JSONObject()).last().getMessage());
        // With an empty options object, the name pattern is just "%" and no regex argument is
        // added, so there are four arguments in all.
        assertEquals("%", ContactsProvider.args[0]);
        assertEquals(4, ContactsProvider.args.length);
        assertEquals(2, all.length());
        assertFalse(all.getJSONObject(1).has("phones"));

        // search with a name but no options object ends as a JSONException.
        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), exec("CDVContactsAPI", "search", "anne").last().getStatus());
        RecordingCallback noArgs = exec("CDVContactsAPI", "list");
        assertEquals(PluginResult.Status.ERROR.ordinal(), noArgs.last().getStatus());
        assertEquals("Expected one non-empty string argument.", noArgs.last().getStrMessage());
    }

    /**
     * The device's contacts provider: answers the Data rows the test gives (as the provider's own
     * selection would) and keeps the selection it was asked.
     */
    public static class ContactsProvider extends ContentProvider {
        /**
         * These fields are static because Robolectric creates the provider itself, so the test
         * reaches its rows and its last query through the class.
         */
        static final java.util.List<Object[]> rows = new java.util.ArrayList<>();
        static String selection;
        static String[] args;

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Each query overwrites the recorded selection and arguments, so assertions always see
            // the most recent query.
            ContactsProvider.selection = selection;
            ContactsProvider.args = args;
            MatrixCursor cursor = new MatrixCursor(new String[] {"contact_id", "display_name", "_id", "data1", "data2", "mimetype"});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
