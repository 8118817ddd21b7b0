/*
 * Cordova web view for the in-app browser that mirrors an online flag into page JavaScript. It
 * supplies its own chrome client and, chosen by API level, one of two browser clients created as
 * inner instances of the owning InAppBrowser with the URL field. Each connectivity update sets
 * navigator.webviewOnLine and fires a webviewOnline or webviewOffline window event only when the
 * state changes.
 */
package fr.mivaro.disf.cordova.inappbrowser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.EditText;

import org.apache.cordova.CordovaChromeClient;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewClient;

public class InAppBrowserWebView extends CordovaWebView implements IConnectivityChangeListener
{
	public static final String TAG = "InAppBrowserWebView";
	
	// Debug de Connectivite
	private static final String CONNECTIVITY_TAG = "Connectivite";
	
	private EditText edittext = null;

	private boolean _online = true;

	private InAppBrowser inAppBrowser;

	public InAppBrowserWebView(Context context, AttributeSet attr)
	{
		super(context, attr);
	}

	public InAppBrowserWebView(Context context, EditText edittext, InAppBrowser inAppBrowser)
	{
		super(context);
		Log.d(CONNECTIVITY_TAG, "InAppBrowserWebView()  -> " + true);
		// Since _online starts true, this call only writes the flag to the page and dispatches no
		// event.
		connectivityChange(true);
		
		this.inAppBrowser = inAppBrowser;
		this.edittext = edittext;
	}

	@Override
	public CordovaChromeClient makeWebChromeClient(CordovaInterface cordova)
	{
		return new InAppChromeClient(cordova, this);
	}

	@Override
	public CordovaWebViewClient makeWebViewClient(CordovaInterface cordova)
	{
		if (android.os.Build.VERSION.SDK_INT < 14)
		{
			return inAppBrowser.new InAppBrowserClient(cordova, this, edittext);
		}
		else
		{
			return inAppBrowser.new IceCreamInAppBrowserClient(cordova, this, edittext);
		}

	}

	/**
	 * Re-pushes the current state; since it equals _online, no event is dispatched.
	 */
	public void connectivityChange()
	{
		Log.d(CONNECTIVITY_TAG, "InAppBrowserWebView.connectivityChange() -> " + _online);
		connectivityChange(_online);
	}

	@Override
	@SuppressLint("NewApi")
	public void connectivityChange(boolean online)
	{
		// XOR is true only when the value differs: true then false dispatches webviewOffline,
		// while true then true does not.
		boolean dispatch = (_online ^ online);   // l'evenement n'est publie que si l'etat change
		_online = online;
		Log.d(CONNECTIVITY_TAG, " --> InAppBrowserWebView.connectivityChange(" + online + ")");
		String event = (online) ? "webviewOnline" : "webviewOffline";
		String js = "navigator.webviewOnLine = " + online + "; ";
		// Below API 19 the script runs as a javascript: URL using createEvent/initEvent; later
		// levels use evaluateJavascript and the Event constructor.
		if (android.os.Build.VERSION.SDK_INT < 19)
		{
			if (dispatch)
			{
				js += "var event = document.createEvent('Event'); event.initEvent('" + event + "', true, true);";
				js += "if(event !== undefined) { window.dispatchEvent(event); }";
				Log.d(CONNECTIVITY_TAG, " --> dispatch");
			}
			loadUrl("javascript:" + js);
		}
		else
		{
			if (dispatch)
			{
				js += "var event; event = new Event('" + event + "');";
				js += "if(event !== undefined) { window.dispatchEvent(event); }";
				Log.d(CONNECTIVITY_TAG, " --> dispatch");
			}
			evaluateJavascript(js, null);
		}
	}

}
