/*
 * Hosts the Cordova web application in one activity. After init() it enables DOM and database
 * storage on the system WebView, exposes itself to page scripts as mainJavaActivity, and sets
 * screen orientation from the launch mode that TableForcageHelper returns. A screen-on receiver is
 * registered in onCreate and released in onDestroy. The intent action picks the start page: the
 * a2a action carries a Base64 JSON payload that can lead to the Samsung Pay route, and any other
 * action opens the default route.
 */
package com.renvimex.android.labanquepostale.accountaccess;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector.FacebookConnector;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class BanquePostale extends CordovaActivity {

	private static final int CORDOVA_REQUEST_CODE = 1;
	private static final String SAMSUNG_REQUESTOR_ID = "SAMSUNG_PAY_TOKEN_REQUESTOR_ID";
    private static final String TAG = "BanquePostale";

	/**
	 * Page scripts write and read these flags through the bridge methods below; both start false
	 * for each new activity instance.
	 */
	boolean initializationOk = false;
	boolean CGUAccepted = false;

	/**
	 * True when the launch mode equals MODE_TABLETTE; it is set once in onCreate and reported to
	 * scripts by isTablette.
	 */
	private boolean tablette = false;
	private BroadcastReceiver	receiver	= null;

	@Override
	public void onDestroy() {
		super.onDestroy();

		// libération du broadcast receiver
		unregisterReceiver(receiver);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// init() creates appView, so it must run before the engine view is fetched below.
		super.init();

		View view = appView.getEngine().getView();

		if (view instanceof SystemWebView) {
			SystemWebView webView = (SystemWebView) view;
			WebSettings webSettings = webView.getSettings();

			// Stockage web (base de données, DOM storage)
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);

			// Objet JavaScript passerelle : Java vers JavaScript
			webView.addJavascriptInterface(this, "mainJavaActivity");

			// Chrome client
			webView.setWebChromeClient(
					new SystemWebChromeClient((SystemWebViewEngine)appView.getEngine())
			);

		} else {
			Log.w(TAG, "[WARNING] : view instanceof " + view.getClass().getName());
		}

		// Détermination du mode de lancement
		TableForcageHelper tableForcageHelper = new TableForcageHelper(this);
		// Calling equals on the constant is null-safe: any mode other than "T", including "S", "X"
		// or null, selects portrait smartphone mode.
		tablette = TableForcageConstants.MODE_TABLETTE.equals(tableForcageHelper.getModeLancement());

		// Orientation du mode de lancement
		if (tablette) {
			modeTablette();
		} else {
			modeSmartPhone();
		}

		// Broadcast Receiver : déconnexion WebSeal à l'allumage de l'écran
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);

		// ACTION_SCREEN_ON is delivered only to receivers registered in code, so this receiver is
		// registered here at runtime.
		receiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				Log.v(TAG, "receiver.onReceive : intent=" + intent.getAction());
				// Each time the screen turns on, a javascript: URL creates a bubbling, cancelable
				// deconnexionWebSeal event and dispatches it on the document; what happens next is
				// up to the page's listeners.
				appView.loadUrl(
						 "javascript: var event = document.createEvent('Event');"
						+ " event.initEvent('deconnexionWebSeal', true, true);"
						+ " document.dispatchEvent(event);"
				);

			}

		};

		registerReceiver(receiver, filter);

		// Paiement via Samsung Pay sur un smartphones
		Intent intent = getIntent();
		if ("com.renvimex.android.labanquepostale.accountaccess.a2a".equals(intent.getAction())) {
				try {
					String payLoad = intent.getStringExtra(Intent.EXTRA_TEXT);
					// A missing extra becomes an empty string, which decodes to zero bytes and
					// makes the JSONObject constructor throw. The catch below then logs the error
					// and no page is loaded. Malformed Base64 raises IllegalArgumentException,
					// with the same outcome.
					byte[] payLoadDecoded = Base64.decode(payLoad == null ? "" : payLoad, Base64.DEFAULT);
					JSONObject payLoadJson = new JSONObject(new String(payLoadDecoded));

					// get throws JSONException when the key is absent, and any value other than
					// SAMSUNG_REQUESTOR_ID skips the loadUrl call.
					Object tokenRequestorID = payLoadJson.get("tokenRequestorID");
					if (SAMSUNG_REQUESTOR_ID.equals(tokenRequestorID)) {
						// The page receives the Base64 text as received, not the decoded JSON, and
						// Uri.encode escapes its '+', '/' and '=' so they survive in the query
						// string.
						super.loadUrl("file:///android_asset/www/smartphone/index.html?codeMedia=9240&payload=" + Uri.encode(payLoad) + "#/demarrage/android/samsungpay");
					}
				} catch (JSONException | IllegalArgumentException e) {
					Log.e(TAG, "Erreur lors de la conversion"
							 + "du payLoad SamsungPay:" + e);
				}

		} else {
			super.loadUrl("file:///android_asset/www/smartphone/index.html?codeMedia=9240#/demarrage/android");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Le résultat du login Facebook ouvert par LbpSocial revient à sa session
		FacebookConnector.onActivityResult(this, requestCode, resultCode, intent);
	}

	/**
	 * Smartphones are locked to portrait, while tablets follow the sensor through all four
	 * orientations.
	 */
	private void modeSmartPhone() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	private void modeTablette() {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
	}

	@JavascriptInterface
	public boolean isInitialisationFaite() {
		return this.initializationOk;
	}

	@JavascriptInterface
	public void setInitialisationFaite(boolean initializationOk) {
		this.initializationOk = initializationOk;
	}

	@JavascriptInterface
	public boolean isCGUAcceptees() {
		return this.CGUAccepted;
	}

	@JavascriptInterface
	public void setCGUAcceptees(boolean CGUAccepted) {
		this.CGUAccepted = CGUAccepted;
	}

	@JavascriptInterface
	public boolean isTablette() {
		return this.tablette;
	}

}
