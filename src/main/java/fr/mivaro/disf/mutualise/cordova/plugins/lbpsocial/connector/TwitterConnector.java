/*
 * Posts a tweet either through an installed Twitter app with an ACTION_SEND intent, optionally
 * attaching a raw resource image, or through the web share URL opened in a browser.
 * canUseNativeApp both detects the app and records its exact package name, which tweetNative then
 * targets, so it should run first; tweet keeps this order itself.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TwitterConnector extends AbstractConnector {

	/**
	 * Sentinel imageId meaning no attachment; any other value is treated as a raw resource id.
	 */
	public static final int NO_IMAGE = -1;
	
	private static final String TWITTER_SHARE_URL = "https://twitter.com/share?text=";
	private static final String TWITTER_PACKAGE_NAME = "com.twitter";
	
	private String twitterPackageName = null;
	
	public TwitterConnector(Activity activity) {
		super(activity);
	}

	public boolean canUseNativeApp() {
		boolean res = false;
		
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		
		// Prefix match, so an app package such as com.twitter.android qualifies.
		ResolveInfo info = getInfoByPackageName(intent, TWITTER_PACKAGE_NAME);
		if (info != null) {
			twitterPackageName = info.activityInfo.packageName;
			res = true;
			Log.i("TwitterConnector", "Application Twitter trouvée : " + twitterPackageName);
		} else {
			Log.i("TwitterConnector", "Application Twitter non trouvée");
		}
		
		return res;
	}
	
	public void tweet(String texte) {
		if (this.canUseNativeApp()) {
			this.tweetNative(texte);
		} else {
			this.tweetFeed(texte);
		}
	}
	
	public void tweetNative(String texte) {
		this.tweetNative(texte, NO_IMAGE);
	}
	
	public void tweetNative(String texte, int imageId) {
		Log.d("LbpSocial", "tweetNative");
		
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(android.content.Intent.EXTRA_TEXT, texte);
		intent.setPackage(twitterPackageName);
		
		// Image
		if (imageId != NO_IMAGE) {
			File image = getFileFromResource(imageId);			
			if (image == null) {
				Log.e("TwitterConnector", "Impossible de trouver la ressource pour joindre une image");
			} else {
				// The attachment is a file URI to the copied image; a missing image is only logged
				// and the text is still sent.
				intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(image));
			}
		}
		
		activity.startActivityForResult(intent, 0);
	}
	
	public void tweetFeed(String texte) {
		Log.d("LbpSocial", "tweetFeed");
		
		String sharerUrl;
		try {
			// The text is form-encoded into the query, e.g. "a b&c" becomes text=a+b%26c.
			sharerUrl = TWITTER_SHARE_URL + URLEncoder.encode(texte, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Encodage UTF-8 non présent...");
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		activity.startActivityForResult(intent, 0);
	}
	
	/**
	 * Copies the raw resource byte by byte into a fixed temp.png on external storage, overwriting
	 * any earlier copy; returns null if writing fails, and the input stream is closed either way.
	 */
	private File getFileFromResource(int resId) {
		File res = null;
		
		InputStream is = activity.getResources().openRawResource(resId);
		
		String dest = Environment.getExternalStorageDirectory() + "/temp.png";
		try {
			Log.i("TwitterConnector", "Ecriture de dest...");
			FileOutputStream fos = new FileOutputStream(dest);
			try {
				int lu = is.read();
				while (lu != -1) {
					fos.write(lu);
					lu = is.read();
				}
			} finally {
				fos.close();
			}
			Log.i("TwitterConnector", "Ouverture de dest...");
			res = new File(dest);
		} catch (IOException e) {
			Log.e("TwitterConnector", e.getMessage());
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Log.e("TwitterConnector", "Erreur à la fermeture de la ressource");
			}
		}
		
		return res;
	}
}
