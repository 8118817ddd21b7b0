package fr.mivaro.disf.mutualise.cordova.plugins.document;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova Plugin permettant de partager des documents.
 * 
 */
public class DocumentManager extends CordovaPlugin{
	private static final String LOG_TAG = "DocumentManager";
	private static final String ACTION_PARTAGE = "share";
	private static final String ACTION_VIEW = "view";
	private static final String ACTION_PREVIEW = "preview";
	private static final String ACTION_SENDMAIL = "sendMail";
	private static final String CACHE_SUB_DIR = "DocumentManager";
	private String _mimeType = null;
	
	@Override
	public boolean execute(final String action, final JSONArray args, final CallbackContext context) {
		if (ACTION_PARTAGE.equals(action)) {
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try	{
						share(args.getJSONObject(0));
						PluginResult result = new PluginResult(PluginResult.Status.OK, "");
						result.setKeepCallback(true);
						context.sendPluginResult(result);
					} catch (JSONException e) {
						Log.e(LOG_TAG, "JSON Exception: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, ""));
					} catch (IOException e) {
						Log.e(LOG_TAG, "IOException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
					} catch (InvalidParametersException e) {
						Log.e(LOG_TAG, "InvalidParametersException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(cordova.getActivity(), "Aucune application installee pour partager le document.", Toast.LENGTH_SHORT).show();
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Aucune application trouvee"));
					}
				}
			});
		} else if (ACTION_VIEW.equals(action) || ACTION_PREVIEW.equals(action)) {
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try	{
						view(args.getJSONObject(0),context);
						PluginResult result = new PluginResult(PluginResult.Status.OK, "");
						result.setKeepCallback(true);
						context.sendPluginResult(result);
					} catch (JSONException e) {
						Log.e(LOG_TAG, "JSON Exception: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()));
					} catch (IOException e) {
						Log.e(LOG_TAG, "IOException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
					} catch (InvalidParametersException e) {
						Log.e(LOG_TAG, "InvalidParametersException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(cordova.getActivity(), "Aucune application installee pour voir le document.", Toast.LENGTH_SHORT).show();
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Aucune application trouvee"));
					}
				}
			});
		} else if (ACTION_SENDMAIL.equals(action)) {
			cordova.getThreadPool().execute(new Runnable() {
				@Override
				public void run() {
					try	{
						sendMail(args.getJSONObject(0));
						PluginResult result = new PluginResult(PluginResult.Status.OK, "");
						result.setKeepCallback(true);
						context.sendPluginResult(result);
					} catch (JSONException e) {
						Log.e(LOG_TAG, "JSON Exception: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()));
					} catch (IOException e) {
						Log.e(LOG_TAG, "IOException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
					} catch (InvalidParametersException e) {
						Log.e(LOG_TAG, "InvalidParametersException: " + e.toString());
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
					} catch (ActivityNotFoundException e) {
						Toast.makeText(cordova.getActivity(), "Aucune application de mail installee.", Toast.LENGTH_SHORT).show();
						context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, "Aucune application trouvee"));
					}
				}
			});
		} else {
			Log.e(LOG_TAG, "Action non reconnue : " + action);
			context.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION, "Action non reconnue : " + action));
			return false;
		}
		
		return true;
	}
	
	/**
	 * Retourne le fichier temporaire associé à un nom.
	 * @param fileName le nom avec extension du fichier temporaire.
	 * @throws IOException
	 */
	private File getTmpFile(String fileName)
		throws IOException {
		
		File cacheDir = cordova.getActivity().getCacheDir();
		File tmpDir = new File(cacheDir,CACHE_SUB_DIR);
		if (!tmpDir.exists()) {
			Log.d(LOG_TAG,"Creation du repertoire [" +tmpDir.getPath() + "] : " + tmpDir.mkdir());
		}
		
		File tmpFile = new File(tmpDir,fileName);
		String tmpDirPath = tmpDir.getCanonicalPath() + File.separator;
		if (!tmpFile.getCanonicalPath().startsWith(tmpDirPath)) {
			throw new IOException("Nom de fichier invalide : [" + fileName + "]");
		}
		Log.d(LOG_TAG,"Fichier temporaire : " + tmpFile.getPath());
		tmpFile.setReadable(true,false);
		return tmpFile;
	}
	
	/**
	 * Implémente l'action ACTION_PARTAGE.
	 */
	private void share(JSONObject obj)
		throws JSONException, InvalidParametersException, IOException {
		String title = getJSONString(obj, "title");
		String text = getJSONString(obj, "text");
		String subject = getJSONString(obj, "subject");
		String data = getJSONString(obj, "data");
		String mimeType = getJSONString(obj, "mimeType");
		String fileName = getJSONString(obj, "fileName");
		
		if (fileName == null || fileName.length()==0) {
			fileName = "file"; // Valeur par défaut
		}
		
		if (data == null || data.length()==0) {
			throw new InvalidParametersException("Il faut renseigner le 'data' contenant le document a partager");
		}
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);

		if (mimeType != null && mimeType.length()>0)
			sendIntent.setType(mimeType);
		
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, text);
		
		Uri uri = writeDataToFile(fileName,data);
		sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
		Log.d(LOG_TAG,"Uri : " + uri);
		
		try {
			cordova.startActivityForResult(this, Intent.createChooser(sendIntent, title), 0);
		} catch (Exception e) {
			Toast.makeText(cordova.getActivity(), "Erreur : " + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * Sauve le contenu d'un document sous forme base 64 dans un fichier.
	 * @param fileName le nom du fichier à créer.
	 * @param data le document en base 64.
	 * @return l'URI du fichier dans le cache
	 * @throws IOException
	 */
	private Uri writeDataToFile(String fileName, String data)
		throws IOException {
		File tmpFile = getTmpFile(fileName);
		
		Log.d(LOG_TAG,"Fichier temporaire : [" + fileName + "]");
		FileOutputStream fos = new FileOutputStream(tmpFile);
		try {
			byte[] dataToWrite = Base64.decode(data, Base64.DEFAULT);
			fos.write(dataToWrite);
		} finally {
			fos.close();
		}

		Context context = this.cordova.getActivity();
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", tmpFile);
	}
	
	/**
	 * Télécharge le contenu d'une URL ou d'un document associé à une URL sous forme base 64 dans un fichier.
	 * @param link le lien complet du fichier à charger.
	 * @param urlBase l'URL de la page utilisant les pages.
	 * @return l'URI du fichier dans le cache
	 * @throws IOException
	 */
	private Uri downloadDataToFile(String link, String urlBase)
		throws MalformedURLException,IOException {
		String fileName = getFileName(link);
		if (fileName.length()==0) {
			fileName = "file"; // Valeur par défaut
		}
		if (!link.contains("://")) {
			// URL incomplète
			Log.d(LOG_TAG,"URL non complete : " + link);
			String base = "";
			if (link.startsWith("/")) {
				// URL absolue sans le nom du serveur
				Log.d(LOG_TAG,"URL absolue");
				base = urlBase.replaceAll("(://[^\\/]*\\/).*$", "$1");
			} else {
				// URL relative à la page en cours
				Log.d(LOG_TAG,"URL relative");
				base = urlBase.replaceAll("\\/[^\\/]*$", "/");
			}
			Log.d(LOG_TAG,"urlBase : [" + urlBase + "] -> [" + base + "]");
			link = base + link;	
			Log.d(LOG_TAG,"URL absolue retrouvee : [" + link + "]");
		}
		
		URL url = new URL(link);
		URLConnection connection = url.openConnection();
		String cookie = getCookies(link);
		if (cookie != null) 
			connection.setRequestProperty("Cookie", cookie);
		
		if (_mimeType == null)
			_mimeType = getMimeTypeFromConnection(connection);
		
		String data = downloadFileFromConnection(connection);
		
		return writeDataToFile(fileName, data);
	}
	
	/**
	 * Implémente l'action ACTION_VIEW et ACTION_PREVIEW.
	 */
	private void view(final JSONObject obj, final CallbackContext context)
		throws JSONException, InvalidParametersException, IOException {
		if (webView ==null || webView.getView() == null) {
			Log.e(LOG_TAG,"webView is null");
			return;
		}
		
		final CordovaPlugin plugin = this;
		// L'URL de la page se lit sur le thread UI, comme le veut la WebView ; le téléchargement se fait sur un thread du pool
		final FutureTask<String> pageUrl = new FutureTask<String>(new Callable<String>() {
			public String call() {
				return webView.getUrl();
			}
		});
		webView.getView().post(pageUrl);
		cordova.getThreadPool().execute(new Runnable() {
			public void run() {
				try	{
					Uri uri;
					String title = getJSONString(obj, "title");
					String data = getJSONString(obj, "data");
					String fileName = getJSONString(obj, "fileName");
					String link = getJSONString(obj, "url");
					_mimeType = getJSONString(obj, "mimeType");
					
					if ((data == null || data.length()==0) && (link==null || link.length()==0)) {
						throw new InvalidParametersException("Il faut renseigner le 'data' ou une 'url' contenant le document a ouvrir");
					}
					
					if (fileName == null || fileName.length()==0) {
						fileName = "file"; // Valeur par défaut
					}
					
					if (link != null && link.length() > 0) {
						uri = downloadDataToFile(link, pageUrl.get());
					} else {
						uri = writeDataToFile(fileName,data);
					}
					
					Log.d(LOG_TAG,"Type mime : " + _mimeType);
					
					Intent viewIntent = new Intent(Intent.ACTION_VIEW);
					
					if (_mimeType == null || "".equals(_mimeType)) {
						 viewIntent.setData(uri);
					} else {
						viewIntent.setDataAndType(uri, _mimeType);
					}
					
					viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

					cordova.startActivityForResult(plugin, Intent.createChooser(viewIntent, title), 0);
				} catch (IOException | InterruptedException | ExecutionException e) {
					context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, ""));
				} catch (JSONException e) {
					context.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION, e.getMessage()));
				} catch (InvalidParametersException e) {
					context.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.getMessage()));
				}
			}
		});
	}
	
	/**
	 * Implémente l'action ACTION_SENDMAIL.
	 */
	private void sendMail(JSONObject obj)
		throws JSONException, InvalidParametersException, IOException {
		String addressTo = getJSONString(obj, "emailTo");
		String title = getJSONString(obj, "title");
		String text = getJSONString(obj, "text");
		String subject = getJSONString(obj, "subject");
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/html");
		sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { addressTo });
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text != null ? text : ""));
		
		cordova.startActivityForResult(this, createEmailOnlyChooserIntent(sendIntent, title, addressTo), 0);
	}
	
	/**
	 * Filtre la liste des applications pour limiter le choix à celles pour envoyer des mails.
	 * @param intent l'intent d'origine où il faut ajouter les applications supplémentaires.
	 * @param title le titre à afficher dans la boite de sélection.
	 * @param emailTo l'adresse email à utiliser. Permet de vérifer si l'application supporte les URI.
	 * @return un intent.
	 */
	private Intent createEmailOnlyChooserIntent(Intent intent, CharSequence title, String emailTo) {
		Stack<Intent> targetedShareIntents = new Stack<Intent>();
		Intent emptyIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailTo != null ? emailTo : "", null));
		PackageManager pm = cordova.getActivity().getPackageManager();
		List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(emptyIntent, 0);

		for (ResolveInfo ri : resolvedActivityList) {
			Intent targetedShareIntent = new Intent(intent);
			targetedShareIntent.setPackage(ri.activityInfo.packageName);
			targetedShareIntents.add(targetedShareIntent);
		}

		if (!targetedShareIntents.isEmpty()) {
			Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), title);
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
			return chooserIntent;
		}
		return Intent.createChooser(intent, title);
	}
	
	/**
	 * Cherche une valeur dans un objet JSON.
	 * @param obj l'objet JSON dans lequel on cherche.
	 * @param name le nom du paramètre recherché.
	 * @return la valeur de la chaine ou null.
	 * @throws JSONException
	 */
	private String getJSONString(JSONObject obj, String name)
		throws JSONException {
		return (obj.has(name))?obj.getString(name):null;
	}
	
	/**
	 * Récupère le contenu du fichier associé à une connection et le retourne encodé en Base 64.
	 * @param connection la connection.
	 * @return le fichier en Base 64.
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	private String downloadFileFromConnection(URLConnection connection) 
		throws MalformedURLException,IOException {
		
		BufferedInputStream is = new BufferedInputStream(connection.getInputStream());
		
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[5000];
			while (true) {
				int lu = is.read(buffer, 0, buffer.length);
				if (lu==-1) break;
				bytes.write(buffer, 0, lu);
			}
		} finally {
			is.close();
		}
		
		return android.util.Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Retourne le nom du fichier associé à un lien.
	 * @param link le lien dont on veut retourner le nom du fichier associé.
	 * @return le nom du fichier.
	 */
	private String getFileName(String link) {
		int idx = link.lastIndexOf('/');
		if (idx == -1) {
			return link;
		} else {
			return link.substring(idx+1);
		}
	}
	
	/**
	 * Récupère dans l'en-tête l'information MIME type associé à une URL.
	 * @param connection la connection dont l'url a fait l'objet.
	 */
	private String getMimeTypeFromConnection(URLConnection connection) {
		return connection.getHeaderField("Content-Type");
	}
	
	/**
	 * @return les cookies associés à une URL dans le référentiel de cookies.
	 * @param line l'url dont on cherche les cookies.
	 */
	private String getCookies(String line) {
		String retval = null;
		boolean done = false;
		Class klass = this.webView.getClass();
		
		try {
			final Method getCookieManagerMethod = klass.getMethod("getCookieManager");
			Class cookieManagerKlass = getCookieManagerMethod.getReturnType();
			final Method getCookieMethod = cookieManagerKlass.getMethod("getCookie", String.class);
			Object cookieManagerCast = cookieManagerKlass.cast(getCookieManagerMethod.invoke(this.webView));
			retval = (String) getCookieMethod.invoke(cookieManagerCast, line);
			done = true;
		} catch (@SuppressWarnings({"UnusedDeclaration","selfassign"}) NoSuchMethodException e) {
			// ignore
		} catch (@SuppressWarnings({"UnusedDeclaration","selfassign"}) IllegalAccessException e) {
			// ignore
		} catch (@SuppressWarnings({"UnusedDeclaration","selfassign"}) InvocationTargetException e) {
			// ignore
		} catch (@SuppressWarnings({"UnusedDeclaration","selfassign"}) ClassCastException e) {
			// ignore
		}
			
		if (!done) {
			final CookieManager cookieManager = CookieManager.getInstance();
			retval = cookieManager.getCookie(line);
		}
			
		return retval;
	}

}
