/*
 * Resolves an object to an Android WebView, directly or through a reflective no-argument getView()
 * call.
 */
package com.renvovia.plugin.mobileaccessibility;

import android.webkit.WebView;

import java.lang.reflect.Method;

public class DisfeWebViewUtil
{

	public static WebView getWebView(Object webview)
	{
		WebView res = null;
		if (webview != null)
		{
			if (webview instanceof WebView)
			{
				res = (WebView) webview;
			}
			else
			{
				try
				{
					// wrapper exposing the underlying view through getView()
					Method m = webview.getClass().getMethod("getView", (Class[]) null);
					Object oo = m.invoke(webview);
					if (oo instanceof WebView)
					{
						res = (WebView) oo;
					}
				} catch (Exception e)
				{
					// ignore
				}
			}
		}
		// Stays null for null input, a missing or failing getView(), or a non-WebView result.
		return res;
	}

}
