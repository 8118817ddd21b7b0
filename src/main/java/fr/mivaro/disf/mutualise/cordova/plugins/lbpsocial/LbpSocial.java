package fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial;

import android.util.Log;

import fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector.FacebookConnector;
import fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector.TwitterConnector;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova plugin for Facebook and Twitter sharing; each action answers through the callback
 * context given to execute.
 */
public class LbpSocial extends CordovaPlugin
{
	private static final String ACTION_AVAILABLE = "available";

	private static final String ACTION_SHARE_LINK_ON_FACEBOOK_FEED = "shareLinkOnFacebookFeed";
	private static final String ACTION_SHARE_LINK_ON_FACEBOOK_NATIVE = "shareLinkOnFacebookNative";
	private static final String ACTION_SHARE_LINK_ON_FACEBOOK = "shareLinkOnFacebook";
	private static final String ACTION_SHARE_ON_TWITTER_FEED = "shareOnTwitterFeed";
	private static final String ACTION_SHARE_ON_TWITTER_NATIVE = "shareOnTwitterNative";
	private static final String ACTION_SHARE_ON_TWITTER = "shareOnTwitter";
	private static final String ACTION_FACEBOOK_APP_INSTALLED = "facebookAppInstalled";
	private static final String ACTION_TWITTER_APP_INSTALLED = "twitterAppInstalled";

	private CallbackContext callbackContext = null;

	/**
	 * Package-private and null until first use; see the lazy getters below.
	 */
	TwitterConnector twitterConnector = null;
	FacebookConnector facebookConnector = null;

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext pCallbackContext) throws JSONException
	{
		boolean res = false;

		// Overwritten on every call, so it holds the callback of the latest action.
		this.callbackContext = pCallbackContext;
		Log.d("LbpSocial", "action : " + action);
		Log.d("LbpSocial", "args : " + args);

		// recupere le json passé en parametre
		JSONObject param = null;

		if (args != null)
		{
			// il n'y a pas d'autre parametre
			int index = 0;
			// With org.json, isNull is also true for an empty array, so param stays null when no
			// argument is passed.
			if (!args.isNull(index))
			{
				// Only the first argument is read; it must be a JSON object or getJSONObject
				// throws.
				param = args.getJSONObject(index);
			}
		}

		Log.d("LbpSocial", "param : " + param);

		// mise à dispo
		if (ACTION_AVAILABLE.equals(action))
		{
			// Only confirms the plugin is reachable; sends OK with no payload.
			callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			res = true;
		}
		// partage facebook
		else if (ACTION_SHARE_LINK_ON_FACEBOOK.equals(action))
		{
			res = shareLinkViaFacebookSdk(param, callbackContext);

		}
		// SDK natif
		else if (ACTION_SHARE_LINK_ON_FACEBOOK_NATIVE.equals(action))
		{
			res = shareLinkViaFacebookSdkNative(param, callbackContext);
		}
		// SDK Feed dialog
		else if (ACTION_SHARE_LINK_ON_FACEBOOK_FEED.equals(action))
		{
			res = shareLinkViaFacebookSdkFeed(param, callbackContext);
		}
		// partage twitter
		else if (ACTION_SHARE_ON_TWITTER.equals(action))
		{
			Log.d("LbpSocial", "Partage Twitter");
			res = shareOnTwitter(param, callbackContext);
		}
		// partage twitter via SDK natif
		else if (ACTION_SHARE_ON_TWITTER_NATIVE.equals(action))
		{
			res = shareOnTwitterNative(param, callbackContext);
		}
		// partage twitter via feed dialog
		else if (ACTION_SHARE_ON_TWITTER_FEED.equals(action))
		{
			res = shareOnTwitterFeed(param, callbackContext);
		}
		//Facebook App installé ou pas
		else if (ACTION_FACEBOOK_APP_INSTALLED.equals(action))
		{
			res = facebookAppInstalled(param, callbackContext);
		}
		//Twitter App installé ou pas
		else if (ACTION_TWITTER_APP_INSTALLED.equals(action))
		{
			res = twitterAppInstalled(param, callbackContext);
		}
		// False for an unknown action, which Cordova reports to JavaScript as an invalid action.
		return res;
	}

	/**
	 * Partage du lien via le sdk facebook. 
	 * parametre attendu en json : "url", "name", "caption", "description" et "pictureUrl"
	 */
	private boolean shareLinkViaFacebookSdk(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			// All five keys are required; a missing one makes getString throw JSONException.
			getFacebookConnector().shareLink(param.getString("url"), param.getString("name"), param.getString("caption"), param.getString("description"), param.getString("pictureUrl"));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			// The error is sent to JavaScript before rethrowing, so the caller gets the message
			// even though execute then fails.
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Partage du lien via le sdk facebook natif. 
	 * parametre attendu en json : "url", "name", "caption", "description" et "pictureUrl"
	 */
	private boolean shareLinkViaFacebookSdkNative(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			getFacebookConnector().publishNativeDialog(param.getString("url"), param.getString("name"), param.getString("caption"), param.getString("description"), param.getString("pictureUrl"));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Partage du lien via le feed dialog. 
	 * parametre attendu en json : "url", "name", "caption", "description" et "pictureUrl"
	 */
	private boolean shareLinkViaFacebookSdkFeed(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			getFacebookConnector().publishFeedDialog(param.getString("url"), param.getString("name"), param.getString("caption"), param.getString("description"), param.getString("pictureUrl"));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Génération du texte à twitter à partir des parametres du json.
	 */
	private String getTwitterText(JSONObject param) throws JSONException
	{
		// Absent keys are skipped and a missing texte starts empty. Example: texte "Hi" and tags
		// "#a" without url give "Hi\n#a"; only tags "#a" gives "\n#a".
		String texte = null;
		String url = null;
		String tags = null;

		// recupere les parametres
		if (param.has("texte"))
		{
			texte = param.getString("texte");
		}
		if (param.has("url"))
		{
			url = param.getString("url");
		}
		if (param.has("tags"))
		{
			tags = param.getString("tags");
		}

		// assemble tout çà
		if (texte == null)
		{
			texte = "";
		}
		// rajoute l'url du lien
		if (url != null)
		{
			texte += "\n" + url;
		}
		// rajoute les tags
		if (tags != null)
		{
			texte += "\n" + tags;
		}

		return texte;

	}

	/**
	 * Partage du lien via le sdk Twitter. 
	 * Params attendus : "texte", "url" et "tags"
	 */
	private boolean shareOnTwitter(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			// Unlike the Facebook actions, no key is required here; getTwitterText skips absent
			// ones.
			getTwitterConnector().tweet(getTwitterText(param));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Partage du lien via le sdk Twitter natif. 
	 * Params attendus : "texte", "url" et "tags"
	 */
	private boolean shareOnTwitterNative(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			getTwitterConnector().tweetNative(getTwitterText(param));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Partage du lien via le sdk Twitter feed. 
	 * Params attendus : "texte", "url" et "tags"
	 */
	private boolean shareOnTwitterFeed(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		try
		{
			getTwitterConnector().tweetFeed(getTwitterText(param));
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK));
			return true;
		}
		catch (JSONException e)
		{
			pCallbackContext.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
			throw e;
		}

	}

	/**
	 * Answers OK with a boolean telling whether the native Facebook app can be used; param is
	 * ignored.
	 */
	private boolean facebookAppInstalled(JSONObject param, CallbackContext pCallbackContext) throws JSONException
	{
		boolean installed = getFacebookConnector().canUseNativeApp();
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, installed);
		pCallbackContext.sendPluginResult(pluginResult);
		return true;
	}
	/**
	 * Same as facebookAppInstalled, for the Twitter app.
	 */
	private boolean twitterAppInstalled(JSONObject param, CallbackContext pCallbackContext) throws JSONException 
	{
		boolean installed = getTwitterConnector().canUseNativeApp();
		PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, installed);
		pCallbackContext.sendPluginResult(pluginResult);
		return true;
	}

	/**
	 * Retourne le connecteur facebook
	 */
	private FacebookConnector getFacebookConnector()
	{
		// Created lazily on first use from the Cordova activity, then reused for every later
		// action.
		if (facebookConnector == null)
		{
			facebookConnector = new FacebookConnector(cordova.getActivity());
		}
		return facebookConnector;
	}

	/**
	 * Retourne le connecteur Twitter
	 */
	private TwitterConnector getTwitterConnector()
	{
		// Same lazy creation as the Facebook connector.
		if (twitterConnector == null)
		{
			twitterConnector = new TwitterConnector(cordova.getActivity());
		}
		return twitterConnector;
	}

}
