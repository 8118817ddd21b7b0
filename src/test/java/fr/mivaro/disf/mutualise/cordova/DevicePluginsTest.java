/*
 * Exercises the smaller device plugins through the Cordova bridge of a real BanquePostale or
 * HtmlActivity under Robolectric. These cover AES decryption, the two device fingerprint services,
 * application restart and stop, webview cleaning, and the lookup of the Android WebView behind
 * Cordova's. Each test runs a plugin action with exec and reads the status or message of the last
 * result the callback recorded.
 */
package fr.mivaro.disf.mutualise.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.CookieManager;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;
import com.renvimex.android.labanquepostale.accountaccess.HtmlActivity;
import com.renvovia.plugin.mobileaccessibility.DisfeWebViewUtil;

import fr.mivaro.disf.mutualise.cordova.plugins.lbprestart.LbpRestart;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CordovaActivity;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DevicePluginsTest {

    private BanquePostale activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    /**
     * The varargs become the JSONArray elements in order. No arguments give an empty array, which
     * is how the missing-argument cases are built.
     */
    private RecordingCallback exec(CordovaActivity on, String service, String action, Object... args) {
        return CordovaTestAccess.exec(on, service, action, new JSONArray(java.util.Arrays.asList(args)));
    }

    /**
     * These plugins answer with the text of a JSON object, whose message field is what gets
     * checked.
     */
    private static JSONObject message(RecordingCallback callback) throws Exception {
        return new JSONObject(callback.last().getMessage());
    }

    @Test
    public void aesDecryptorDecryptsAndReportsEmptyKeyWrongKeyAndMissingArgument() throws Exception {
        byte[] key = new byte[16];
        // A fixed 16-byte AES-128 key: byte i is i times 7, giving 0, 7, 14 and so on up to 105.
        for (int i = 0; i < key.length; i++) key[i] = (byte) (i * 7);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Only the cipher text and the key go to the plugin, so decryption succeeds only if it
        // uses the same CBC mode and an IV of sixteen zero bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside the argument.
        String cipherText = Base64.encodeToString(cipher.doFinal("code 1234".getBytes()), Base64.NO_WRAP);
        String keyText = Base64.encodeToString(key, Base64.NO_WRAP);

        RecordingCallback ok = exec(activity, "AesDecryptor", "decrypt", cipherText, keyText);
        assertEquals(PluginResult.Status.OK.ordinal(), ok.last().getStatus());
        assertEquals("code 1234", message(ok).getString("message"));

        RecordingCallback empty = exec(activity, "AesDecryptor", "decrypt", cipherText, "");
        assertEquals("La clé ne doit pas être vide", message(empty).getString("message"));

        // Flipping the low bit of the first byte gives a key one bit away. The plugin must then
        // answer ERROR rather than a wrong text.
        key[0] ^= 1;
        RecordingCallback wrong = exec(activity, "AesDecryptor", "decrypt", cipherText, Base64.encodeToString(key, Base64.NO_WRAP));
        assertEquals(PluginResult.Status.ERROR.ordinal(), wrong.last().getStatus());
        assertEquals("Erreur lors du déchiffrement", message(wrong).getString("message"));

        // Here the key argument is left out entirely, which gives a different message from an
        // empty key.
        RecordingCallback missing = exec(activity, "AesDecryptor", "decrypt", cipherText);
        assertEquals("Impossible de dechiffrer le message", message(missing).getString("message"));
    }

    @Test
    public void bothFingerprintPluginsGiveOneStableDeviceIdAndFreshUuids() {
        // A device always has an ANDROID_ID; Robolectric's has none until one is set.
        android.provider.Settings.Secure.putString(activity.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Both services are checked in turn. The third assertion compares each one to Fingerprint,
        // so both must derive the same device id.
        for (String service : new String[] {"Fingerprint", "LbpFingerprint"}) {
            String id = exec(activity, service, "generateDeviceIDWithSerial").last().getMessage();
            assertEquals(id, exec(activity, service, "generateDeviceIDWithSerial").last().getMessage());
            assertEquals(id, exec(activity, "Fingerprint", "generateDeviceIDWithSerial").last().getMessage());
            // Two generateUUID calls must give different values, unlike the device id.
            assertNotEquals(exec(activity, service, "generateUUID").last().getMessage(),
                    exec(activity, service, "generateUUID").last().getMessage());
            assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec(activity, service, "other").last().getStatus());
        }
    }

    @Test
    public void lbpRestartRestartsTheLauncherStopsAndHandsRestartToTheCaller() {
        assertEquals(PluginResult.Status.OK.ordinal(), exec(activity, "LbpRestart", "available").last().getStatus());

        // The restart intent is read from the application's shadow, not the activity's, and it
        // must carry FLAG_ACTIVITY_NEW_TASK.
        exec(activity, "LbpRestart", "restartApplication");
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(BanquePostale.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // On HtmlActivity the same action only sets a result code and action, leaving the restart
        // to the activity that started it.
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class).setup().get();
        exec(html, "LbpRestart", "restartApplication");
        ShadowActivity shadowHtml = shadowOf(html);
        assertEquals(LbpRestart.RESTART_RESULT_CODE, shadowHtml.getResultCode());
        assertEquals(LbpRestart.RESTART_ACTION, shadowHtml.getResultIntent().getAction());

        // A fresh BanquePostale is built because the first one is already finishing.
        // stopApplication finishes it with the stop code and action as its result.
        BanquePostale other = Robolectric.buildActivity(BanquePostale.class).setup().get();
        exec(other, "LbpRestart", "stopApplication");
        assertTrue(other.isFinishing());
        assertEquals(LbpRestart.STOP_RESULT_CODE, shadowOf(other).getResultCode());
        assertEquals(LbpRestart.STOP_ACTION, shadowOf(other).getResultIntent().getAction());
    }

    @Test
    public void webviewCleanerClearsCacheAndSessionCookies() throws Exception {
        // clearCookies answers at once, and the cookie is already gone when it does.
        CookieManager.getInstance().setCookie("https://www.example.org", "session=abc");
        RecordingCallback cookies = exec(activity, "WebviewCleaner", "clearCookies");
        assertEquals(PluginResult.Status.OK.ordinal(), cookies.last().getStatus());
        assertNull(CookieManager.getInstance().getCookie("https://www.example.org"));

        // clearCache answers later, so the test waits on the callback first. The check then goes
        // to the Android WebView inside Cordova's.
        RecordingCallback cache = exec(activity, "WebviewCleaner", "clearCache").await(1);
        assertEquals(PluginResult.Status.OK.ordinal(), cache.last().getStatus());
        assertTrue(shadowOf((android.webkit.WebView) CordovaTestAccess.webView(activity).getView()).wasClearCacheCalled());

        // clearAll is not an action of this plugin.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec(activity, "WebviewCleaner", "clearAll").last().getStatus());
    }

    @Test
    public void disfeWebViewUtilFindsTheWebViewBehindCordovasWebView() {
        Object cordovaWebView = CordovaTestAccess.webView(activity);
        // The exact instance returned by Cordova's getView is expected; an object that is not a
        // Cordova webview gives null.
        assertSame(CordovaTestAccess.webView(activity).getView(), DisfeWebViewUtil.getWebView(cordovaWebView));
        assertNull(DisfeWebViewUtil.getWebView(new Object()));
    }
}
