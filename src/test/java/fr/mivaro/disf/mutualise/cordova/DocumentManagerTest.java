/*
 * Tests the DocumentManager plugin. It writes a document, given as Base64 or downloaded from a
 * URL, into a DocumentManager folder of the cache, exposes it through the app's .fileprovider
 * authority, and starts a chooser to share, view or mail it. The chooser can appear after the
 * callback's answer, so tests wait on the callback, idle the main looper and poll for the started
 * intent before reading the intent it wraps. Error cases check the status and the French message
 * given back to JavaScript.
 */
package fr.mivaro.disf.mutualise.cordova;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Base64;

import com.renvimex.android.labanquepostale.accountaccess.BanquePostale;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DocumentManagerTest {

    /**
     * A short byte string with a PDF header; it is compared byte for byte after the round trip
     * through the file provider.
     */
    private static final byte[] PDF = "%PDF-1.4 releve".getBytes();

    private BanquePostale activity;

    @Before
    public void start() throws Exception {
        // Cleared before the activity is built, so the .fileprovider roots point into this test's
        // cache directory.
        FileProviderRoots.forget();
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    /**
     * Passes the JSON object as the only argument and waits on the callback. It then idles the
     * main looper, so work the plugin posted to the UI thread runs before any assertion.
     */
    private RecordingCallback exec(String action, JSONObject arg) throws InterruptedException {
        RecordingCallback callback = CordovaTestAccess.exec(activity, "DocumentManager", action, new JSONArray().put(arg));
        callback.await(1);
        ShadowLooper.idleMainLooper();
        return callback;
    }

    /** The intent the chooser started by the plugin offers (from its pool thread: waits 5 s at most). */
    private Intent chosen() throws InterruptedException {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Each round idles the main looper, so anything the plugin posted to the UI thread runs
        // before the next check.
        for (int i = 0; chooser == null && i < 500; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent as EXTRA_INTENT, and that inner intent is what the
        // tests inspect.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The cached file behind a content URI of the plugin's file provider. */
    private byte[] read(Uri uri) throws Exception {
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        // The file is looked up by the URI's last path segment, directly in cache/DocumentManager.
        return Files.readAllBytes(new File(new File(activity.getCacheDir(), "DocumentManager"), uri.getLastPathSegment()).toPath());
    }

    @Test
    public void shareWritesTheDocumentAndOffersItThroughTheFileProvider() throws Exception {
        JSONObject doc = new JSONObject().put("data", Base64.encodeToString(PDF, Base64.NO_WRAP))
                .put("mimeType", "application/pdf").put("fileName", "releve.pdf").put("subject", "Relevé");
        RecordingCallback callback = exec("share", doc);

        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        Intent send = chosen();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file holds exactly the decoded data.
        assertArrayEquals(PDF, read(uri));
    }

    @Test
    public void viewOpensGivenDataOrADownloadedUrl() throws Exception {
        RecordingCallback data = exec("view", new JSONObject().put("data", Base64.encodeToString(PDF, Base64.NO_WRAP))
                .put("fileName", "releve.pdf").put("mimeType", "application/pdf"));
        assertEquals(PluginResult.Status.OK.ordinal(), data.last().getStatus());
        Intent view = chosen();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // For view, the document URI is the intent's data rather than an extra.
        assertArrayEquals(PDF, read(view.getData()));

        // A slow server: it answers once the test's thread, the UI thread, has gone on
        CountDownLatch slow = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/docs/avis.pdf", exchange -> {
            try {
                // Holds back the answer until the latch is released, for at most 5 seconds.
                slow.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // The handler may only throw IOException, so the interruption is wrapped in one.
                throw new java.io.IOException(e);
            }
            answered.set(true);
            exchange.getResponseHeaders().add("Content-Type", "application/pdf");
            // The content length is the PDF's byte count: 15 bytes for "%PDF-1.4 releve".
            exchange.sendResponseHeaders(200, PDF.length);
            exchange.getResponseBody().write(PDF);
            exchange.close();
        });
        server.start();
        Intent preview;
        try {
            exec("preview", new JSONObject().put("url", "http://localhost:" + server.getAddress().getPort() + "/docs/avis.pdf"));
            assertFalse("the download held the UI thread", answered.get());
            // Only now may the server answer; chosen then waits for the chooser that the finished
            // download leads to.
            slow.countDown();
            preview = chosen();
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0);
        }
        assertEquals("application/pdf", preview.getType());
        // The cached file name comes from the last segment of the URL path.
        assertTrue(preview.getData().getPath().endsWith("avis.pdf"));
        assertArrayEquals(PDF, read(preview.getData()));
    }

    @Test
    public void sendMailOffersOnlyMailApps() throws Exception {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "org.example.mail";
        mailApp.activityInfo.name = "Compose";
        // Makes a mail app resolvable for a mailto SENDTO intent; the chooser's intent is expected
        // to target its package.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "client@example.org", null)), mailApp);

        RecordingCallback callback = exec("sendMail", new JSONObject().put("emailTo", "client@example.org")
                .put("subject", "Contact").put("text", "<b>Bonjour</b>"));

        assertEquals(PluginResult.Status.OK.ordinal(), callback.last().getStatus());
        Intent mail = chosen();
        assertEquals("org.example.mail", mail.getPackage());
        assertEquals("text/html", mail.getType());
        assertArrayEquals(new String[] {"client@example.org"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The HTML text reaches the mail app as plain Bonjour, with its tags removed.
        assertEquals("Bonjour", mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

        // Subject and text may both be left out.
        RecordingCallback noText = exec("sendMail", new JSONObject().put("emailTo", "client@example.org"));
        assertEquals(PluginResult.Status.OK.ordinal(), noText.last().getStatus());
    }

    @Test
    public void missingDocumentBadFileNameAndUnknownActionAreErrors() throws Exception {
        RecordingCallback noData = exec("share", new JSONObject().put("mimeType", "application/pdf"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), noData.last().getStatus());
        assertEquals("Il faut renseigner le 'data' contenant le document a partager", noData.last().getStrMessage());

        // An empty view request gives more than one result, so the error is found among them by
        // status rather than taken as the last result.
        RecordingCallback nothingToView = exec("view", new JSONObject()).await(2);
        assertEquals("Il faut renseigner le 'data' ou une 'url' contenant le document a ouvrir", nothingToView.results.stream()
                .filter(r -> r.getStatus() == PluginResult.Status.ERROR.ordinal()).findFirst().get().getStrMessage());

        // A file name that climbs two levels out of the cache folder is refused. The check below
        // confirms nothing was written in the app's data directory, the parent of the cache.
        RecordingCallback outside = exec("share", new JSONObject().put("data", "AAAA").put("fileName", "../../evil"));
        assertEquals(PluginResult.Status.ERROR.ordinal(), outside.last().getStatus());
        assertTrue(!new File(activity.getCacheDir().getParentFile(), "evil").exists());

        RecordingCallback unknown = CordovaTestAccess.exec(activity, "DocumentManager", "print", new JSONArray());
        // An unknown action answers INVALID_ACTION as its first result.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), unknown.results.get(0).getStatus());
    }
}
