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
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;

import org.apache.cordova.CordovaTestAccess;
import org.apache.cordova.CordovaTestAccess.RecordingCallback;
import org.apache.cordova.PluginResult;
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

    private BanquePostale activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    private RecordingCallback exec(String service, String action, Object... args) {
        return CordovaTestAccess.exec(activity, service, action, new JSONArray(java.util.Arrays.asList(args)));
    }

    @Test
    public void samsungPayAnswersTheSamsungPayAppAndChecksAvailability() {
        assertEquals(PluginResult.Status.OK.ordinal(), exec("LbpSamsungPay", "decryptPayload").last().getStatus());

        // Not a Samsung device with NFC: the not-available answer.
        assertEquals("false", exec("LbpSamsungPay", "checkAvailability").last().getMessage());
        ShadowBuild.setManufacturer("samsung");
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        assertEquals("true", exec("LbpSamsungPay", "checkAvailability").last().getMessage());

        exec("LbpSamsungPay", "sendResult", "approved");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("approved", shadowOf(activity).getResultIntent().getStringExtra("STEP_UP_RESPONSE"));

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
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("DENY", asked.last().getStrMessage());
        assertEquals("DENY", exec("CDVPermission", "getState", "CAMERA").last().getStrMessage());

        shadowOf(activity.getApplication()).grantPermissions("android.permission.CAMERA");
        assertEquals("GRANTED", exec("CDVPermission", "ask", "CAMERA").last().getStrMessage());

        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), exec("CDVPermission", "getState").last().getStatus());

        exec("CDVPermission", "switchToSettings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getData().toString());
    }

    @Test
    public void contactsSearchAndListReadTheContactsProvider() throws Exception {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ContactsProvider.add("1", "Anne Martin", "0601020304");
        ContactsProvider.add("1", "Anne Martin", "0145678901");
        ContactsProvider.add("2", "Paul Durand", "0611223344");
        ContactsProvider.add("3", "Sans Numero", null);

        RecordingCallback search = exec("CDVContactsAPI", "search", "anne", new JSONObject());
        JSONArray found = new JSONArray(search.last().getMessage());
        assertEquals(1, found.length());
        assertEquals("1", found.getJSONObject(0).getString("id"));
        assertEquals("Anne Martin", found.getJSONObject(0).getString("fullname"));

        JSONArray byPhone = new JSONArray(exec("CDVContactsAPI", "search", "1122", new JSONObject()).last().getMessage());
        assertEquals("Paul Durand", byPhone.getJSONObject(0).getString("fullname"));

        JSONArray all = new JSONArray(exec("CDVContactsAPI", "list", new JSONObject()).last().getMessage());
        assertEquals(2, all.length());

        assertEquals(PluginResult.Status.JSON_EXCEPTION.ordinal(), exec("CDVContactsAPI", "search", "anne").last().getStatus());
        RecordingCallback noArgs = exec("CDVContactsAPI", "list");
        assertEquals(PluginResult.Status.ERROR.ordinal(), noArgs.last().getStatus());
        assertEquals("Expected one non-empty string argument.", noArgs.last().getStrMessage());
    }

    /** The device's contacts provider: its data view, in SQLite. */
    public static class ContactsProvider extends ContentProvider {
        private static SQLiteDatabase db;

        static void add(String contactId, String name, String number) {
            ContentValues values = new ContentValues();
            values.put("contact_id", contactId);
            values.put("display_name", name);
            values.put("data1", number);
            values.put("data2", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
            values.put("mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
            values.put("has_phone_number", number == null ? 0 : 1);
            db.insert("data", null, values);
        }

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id TEXT, display_name TEXT,"
                    + " data1 TEXT, data2 INTEGER, data3 TEXT, mimetype TEXT, has_phone_number INTEGER)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("data", projection, selection, args, null, null, sortOrder);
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
