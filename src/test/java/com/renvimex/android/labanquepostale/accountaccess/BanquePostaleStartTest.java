/*
 * Launches the main activity through a full Robolectric lifecycle. It then checks the start URL
 * its Cordova web view loads and that the LbpRestart plugin is registered.
 */
package com.renvimex.android.labanquepostale.accountaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.apache.cordova.CordovaTestAccess;
import org.apache.cordova.CordovaWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BanquePostaleStartTest {

    @Test
    public void startLoadsTheWebAppAndRegistersThePlugins() {
        BanquePostale activity = Robolectric.buildActivity(BanquePostale.class).setup().get();

        CordovaWebView webView = CordovaTestAccess.webView(activity);
        assertEquals("file:///android_asset/www/smartphone/index.html?codeMedia=9240#/demarrage/android",
                webView.getUrl());
        assertNotNull(webView.getPluginManager().getPlugin("LbpRestart"));
        // Prints the loaded URL to the test output for inspection; nothing depends on it.
        System.out.println("BanquePostale started: " + webView.getUrl());
    }
}
