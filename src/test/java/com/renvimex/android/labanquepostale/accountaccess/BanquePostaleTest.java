/*
 * Launches BanquePostale and HtmlActivity under Robolectric and checks what each sets up:
 * orientation, secure window, the mainJavaActivity bridge, page URL and tablet mode. Tablet mode
 * is reached four ways: screen qualifiers, a device name in the bundled forcing table, corrupted
 * saved tables, and tables downloaded from a local HTTP server. The A2A intent tests check that
 * only a Base64 JSON payload with the expected requestor changes the start URL, and that other
 * input leaves nothing loaded.
 */
package com.renvimex.android.labanquepostale.accountaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Base64;
import android.view.WindowManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.cordova.CordovaTestAccess;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BanquePostaleTest {

    private static final String A2A = "com.renvimex.android.labanquepostale.accountaccess.a2a";

    /**
     * Reaches the Android WebView behind the Cordova view, so Robolectric's shadow can report
     * loaded URLs and JavaScript interfaces.
     */
    private static WebView webView(org.apache.cordova.CordovaActivity activity) {
        return (WebView) CordovaTestAccess.webView(activity).getView();
    }

    @Test
    public void phoneScreenStartsInPortraitWithBridgeReceiverAndPrivacyScreen() {
        BanquePostale activity = Robolectric.buildActivity(BanquePostale.class).setup().get();

        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertSame(activity, shadowOf(webView(activity)).getJavascriptInterface("mainJavaActivity"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        // The screen-on broadcast is handled on the main looper, which is idled before the last
        // loaded URL is read.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        String last = shadowOf(webView(activity)).getLastLoadedUrl();
        assertTrue(last, last.startsWith("javascript:") && last.contains("initEvent('deconnexionWebSeal'"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void largeScreenStartsInTabletMode() {
        BanquePostale activity = Robolectric.buildActivity(BanquePostale.class).setup().get();

        // Large-screen qualifiers alone switch the activity to full-sensor orientation and tablet
        // mode.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
        assertTrue(activity.isTablette());
    }

    @Test
    public void deviceOfTheBundledForcingTableGetsItsModeWhateverItsScreen() throws Exception {
        // Only the device name changes and the screen keeps its phone qualifiers, so tablet mode
        // here follows the device name, not the screen.
        org.robolectric.shadows.ShadowBuild.setDevice("flo");
        BanquePostale activity = Robolectric.buildActivity(BanquePostale.class).setup().get();

        assertTrue(activity.isTablette());

        // Saved tables that no longer parse, or lack their device list, don't stop the next launch.
        java.nio.file.Files.write(new java.io.File(activity.getFilesDir(), "table-maitre.json").toPath(), "{".getBytes());
        java.nio.file.Files.write(new java.io.File(activity.getFilesDir(), "table-forcage-devices.json").toPath(), "{}".getBytes());
        assertTrue(Robolectric.buildActivity(BanquePostale.class).setup().get().isTablette());
    }

    @Test
    public void forcingTableFromTheServerSetsTabletModeKeptWhenTheServerIsGone() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8180), 0);
        serve(server, TableForcageConstants.URL_TABLE_MAITRE,
                "{'Table':'MAITRE','init':'0','Date':'20240101','TF url':'http://localhost:8180/tf.json','TF init':'0','TF hash':'h1'}");
        serve(server, "/tf.json",
                "{'table':'TF','init':'2','date':'20240101','seuil':'1','devices':[{'device':'flo','mode':'T'},{'device':'ROBOLECTRIC','mode':'T'}]}");
        server.start();
        try {
            BanquePostale first = Robolectric.buildActivity(BanquePostale.class).setup().get();
            assertTrue(first.isTablette());
        } finally {
            // The server is stopped in finally, so the port is released even when the assertion
            // fails, and the second launch finds no server.
            server.stop(0);
        }

        // No server: the mode saved by the last launch is used again while its counter is under the threshold.
        BanquePostale second = Robolectric.buildActivity(BanquePostale.class).setup().get();
        assertTrue(second.isTablette());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, second.getRequestedOrientation());
    }

    private static void serve(HttpServer server, String path, String body) {
        server.createContext(path, exchange -> {
            // Each request gets status 200 and the fixed body. HttpServer needs the length sent
            // with the headers before the body is written.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @Test
    public void samsungPayIntentOpensThePaymentPageOnlyForTheSamsungRequestor() {
        // The payload is Base64 of a JSON object, carried as EXTRA_TEXT of an A2A action intent.
        String payload = Base64.encodeToString(
                "{\"tokenRequestorID\":\"SAMSUNG_PAY_TOKEN_REQUESTOR_ID\",\"amount\":\"12\"}".getBytes(), Base64.NO_WRAP);
        Intent intent = new Intent(A2A).putExtra(Intent.EXTRA_TEXT, payload);
        BanquePostale activity = Robolectric.buildActivity(BanquePostale.class, intent).setup().get();
        // Base64 can contain '+', '/' and '=', so the expected URL uses the Uri-encoded payload,
        // followed by the samsungpay route.
        assertEquals("file:///android_asset/www/smartphone/index.html?codeMedia=9240&payload="
                        + android.net.Uri.encode(payload) + "#/demarrage/android/samsungpay",
                CordovaTestAccess.webView(activity).getUrl());

        String other = Base64.encodeToString("{\"tokenRequestorID\":\"OTHER\"}".getBytes(), Base64.NO_WRAP);
        BanquePostale otherActivity = Robolectric.buildActivity(BanquePostale.class,
                new Intent(A2A).putExtra(Intent.EXTRA_TEXT, other)).setup().get();
        // A different requestor, text that is not a Base64 JSON payload, and an intent with no
        // extra all leave the web view with no URL.
        assertNull(CordovaTestAccess.webView(otherActivity).getUrl());

        BanquePostale badPayload = Robolectric.buildActivity(BanquePostale.class,
                new Intent(A2A).putExtra(Intent.EXTRA_TEXT, "not json")).setup().get();
        assertNull(CordovaTestAccess.webView(badPayload).getUrl());
        assertNull(CordovaTestAccess.webView(Robolectric.buildActivity(BanquePostale.class, new Intent(A2A)).setup().get()).getUrl());
    }

    @Test
    public void htmlActivityOpensTheSmartphonePageSecured() {
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class).setup().get();

        // HtmlActivity loads the same page as the main activity, but with no route fragment.
        assertEquals("file:///android_asset/www/smartphone/index.html?codeMedia=9240",
                CordovaTestAccess.webView(activity).getUrl());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertSame(activity, shadowOf(webView(activity)).getJavascriptInterface("mainJavaActivity"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-mdpi")
    public void htmlActivityOnTabletOpensThePackagedTabletPage() throws Exception {
        HtmlActivity activity = Robolectric.buildActivity(HtmlActivity.class).setup().get();

        String url = CordovaTestAccess.webView(activity).getUrl();
        assertEquals("file:///android_asset/www/tablette/canalXHTML/index.html?codeMedia=9250", url);
        // Cuts the asset path out of the URL, here www/tablette/canalXHTML/index.html. Opening it
        // and its sibling cordova.js throws if either is missing from the packaged assets.
        String asset = url.substring("file:///android_asset/".length(), url.indexOf('?'));
        activity.getAssets().open(asset).close();
        activity.getAssets().open(asset.replace("index.html", "cordova.js")).close();
    }
}
