/*
 * Tests the LbpSocial plugin's Facebook and Twitter sharing under Robolectric, where neither app
 * counts as installed unless the test registers one. Facebook sharing without the app opens the
 * Facebook login for result on BanquePostale. Twitter sharing falls back to the web share page, or
 * sends an ACTION_SEND to the app once a resolver for it is added. Each test reads the started
 * intents and the callback's results.
 */
package fr.mivaro.disf.mutualise.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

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
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LbpSocialTest {

    private BanquePostale activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(BanquePostale.class).setup().get();
    }

    private RecordingCallback exec(String action, JSONObject param) {
        JSONArray args = new JSONArray();
        // A null param gives an empty argument array, used by the actions that take no argument.
        if (param != null) args.put(param);
        return CordovaTestAccess.exec(activity, "LbpSocial", action, args);
    }

    private JSONObject link() throws Exception {
        // A complete link with url, name, caption, description and pictureUrl.
        return new JSONObject().put("url", "https://www.example.org/offre").put("name", "Offre")
                .put("caption", "Légende").put("description", "Description").put("pictureUrl", "https://www.example.org/i.png");
    }

    @Test
    public void facebookShareOpensTheLoginWithoutTheApp() throws Exception {
        assertEquals(PluginResult.Status.OK.ordinal(), exec("available", null).last().getStatus());
        // Answered as the text false, since no Facebook app is registered with the package
        // manager.
        assertEquals("false", exec("facebookAppInstalled", null).last().getMessage());

        RecordingCallback share = exec("shareLinkOnFacebook", link());
        // Idling first lets the work posted by the share run before its result and started
        // activity are read.
        ShadowLooper.idleMainLooper();
        assertEquals(PluginResult.Status.OK.ordinal(), share.last().getStatus());
        // No Facebook app: the feed dialog needs a session, whose login is opened first.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.facebook.LoginActivity", login.intent.getComponent().getClassName());

        // The login's answer comes back to BanquePostale, which hands it to the session.
        shadowOf(activity).receiveResult(login.intent, android.app.Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        // A cancelled login ends the share with this toast.
        assertEquals("Publication annulée", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twitterSharesThroughTheAppWhenInstalledElseTheWebPage() throws Exception {
        JSONObject tweet = new JSONObject().put("texte", "Bonjour").put("url", "https://www.example.org").put("tags", "#lbp");
        assertEquals("false", exec("twitterAppInstalled", null).last().getMessage());
        exec("shareOnTwitter", tweet);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // Text, url and tags are joined with newlines and URL-encoded: a newline becomes %0A, a
        // colon %3A, a slash %2F and the hash sign %23.
        assertEquals("https://twitter.com/share?text=Bonjour%0Ahttps%3A%2F%2Fwww.example.org%0A%23lbp", web.getDataString());
        exec("shareOnTwitter", new JSONObject(tweet.toString()).put("texte", "Bientôt"));
        // Non-ASCII text is encoded as UTF-8, so ô becomes %C3%B4.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("text=Bient%C3%B4t%0A"));

        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "Composer";
        // Registering a text/plain ACTION_SEND handler in the Twitter package is what makes the
        // app count as installed.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
        assertEquals("true", exec("twitterAppInstalled", null).last().getMessage());
        exec("shareOnTwitter", tweet);
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, app.getAction());
        assertEquals("com.twitter.android", app.getPackage());
        // The app gets the same three parts joined by newlines, without URL encoding.
        assertEquals("Bonjour\nhttps://www.example.org\n#lbp", app.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareWithoutItsFieldsIsAnError() throws Exception {
        RecordingCallback missing = exec("shareLinkOnFacebookFeed", new JSONObject().put("url", "https://www.example.org"));
        // A feed share with only a url is rejected in its first result.
        assertEquals(PluginResult.Status.ERROR.ordinal(), missing.results.get(0).getStatus());
        // An unknown action answers INVALID_ACTION.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), exec("shareOnMastodon", null).last().getStatus());
    }
}
