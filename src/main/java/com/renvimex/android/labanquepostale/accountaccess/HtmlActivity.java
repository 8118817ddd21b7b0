/*
 * Hosts the Cordova web view, turns on DOM and database storage, and exposes this activity to page
 * JavaScript as "mainJavaActivity". It loads either the tablet or the smartphone page with a
 * matching orientation, and turns each screen-on broadcast into a 'deconnexionWebSeal' DOM event
 * on the page. The two flags that the page reads and writes live only in this instance and start
 * false, so a new activity instance starts with both reset.
 */
package com.renvimex.android.labanquepostale.accountaccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * Activité qui crée la webview, avec une interface exposée au javascript
 */
public class HtmlActivity extends CordovaActivity {

    static final String TAG = "HtmlActivity";
    boolean initializationOk = false;
    boolean CGUAccepted = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() sets up appView, which the lines below read, so it must run first.
        super.init();
        
		/*
		 * To disable screenshots and "recent apps" thumbnails
		 */
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        View view = appView.getEngine().getView();
		// With any other engine view, the page gets neither the storage settings nor the
		// mainJavaActivity bridge.
		if (view instanceof SystemWebView) {
			WebSettings settings = ((SystemWebView) view).getSettings();
			settings.setDatabaseEnabled(true);
			settings.setDomStorageEnabled(true);
			
	        ((SystemWebView) view).addJavascriptInterface(this, "mainJavaActivity");
	        
	        ((SystemWebView) view)
	        .setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) appView.getEngine()));	
		} else {
			Log.w(TAG, "[WARNING] : view instanceof " + view.getClass().getName());
		}
   

        TableForcageHelper tableForcage = new TableForcageHelper(this);

        // choix du mode de lancement (tablette ou smartphone)
        String val = tableForcage.getModeLancement(); 
        // Only the exact value "T" selects tablet mode. Any other value, including null, falls
        // through to smartphone mode.
        if ("T".equals(val)) {
        	modeTablette();
        } else {
        	modeSmartPhone();
        }

        // ACTION_SCREEN_ON is only delivered to receivers registered at runtime, which is why this
        // filter is registered in code.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);  // pour la déconnexion
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.v(TAG, "receiver.onReceive : intent="+intent.getAction());
                // initEvent(type, true, true) makes the event bubble and lets page handlers cancel
                // it.
                appView.loadUrl("javascript: var event = document.createEvent('Event');"
                        + " event.initEvent('deconnexionWebSeal', true, true);"
                        + " document.dispatchEvent(event);");
            }
        };
        registerReceiver(mReceiver, filter);
    }



    private void modeSmartPhone() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.loadUrl("file:///android_asset/www/smartphone/index.html?codeMedia=9240");
    }

    private void modeTablette() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        super.loadUrl("file:///android_asset/www/tablette/canalXHTML/index.html?codeMedia=9250");
    }

    @JavascriptInterface
    public boolean isInitialisationFaite() {
        return initializationOk;
    }
    @JavascriptInterface
    public void setInitialisationFaite(boolean isDone) {
        initializationOk = isDone;
    }
    @JavascriptInterface
    public boolean isCGUAcceptees() {
        return CGUAccepted;
    }
    @JavascriptInterface
    public void setCGUAcceptees(boolean CGUAccepted) {
        this.CGUAccepted = CGUAccepted;
    }

}
