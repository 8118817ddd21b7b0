/*
 * Downloads the forcing table from the URL given to the constructor, on an AsyncTask background
 * thread, and returns the response body as a string, or null if the request fails. When
 * ConfigUtils reports a RECETTE or PREPROD environment, a Basic Authorization header is added
 * before the body is read.
 */
package com.renvimex.android.labanquepostale.accountaccess;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.utils.ConfigUtils;
import com.renvimex.android.labanquepostale.accountaccess.utils.StreamUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.cordova.CordovaActivity;

/**
 * Permet la récupération de la table de forçage depuis l'AEM dans un thread
 * secondaire (tâche asynchrone).
 */
class TableForcageTask extends AsyncTask<CordovaActivity, Void, String> {

  private static final String TAG = "TableForcageTask";

  private Context      context;
  private String       tfUrl;

  public TableForcageTask(Context context, String url) {
    this.context = context;
    this.tfUrl = url;
  }

  @Override
  protected String doInBackground(CordovaActivity... activities) {

    Log.i(TAG, "Récupération AEM de la table de forçage");
    HttpURLConnection connection = null;
    String response = null;

    // Every IOException is logged and turns into a null result. This includes a malformed URL and
    // an HTTP error status, which HttpURLConnection raises from getInputStream.
    try {
      URL url = new URL(tfUrl);
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty("Accept",        "application/json");
      connection.setRequestProperty("Cache-Control", "no-cache, must-revalidate");

      String typeEnvironnement = ConfigUtils.getProperty("TYPE_ENVIRONNEMENT", context);
      if ("RECETTE".equals(typeEnvironnement) || "PREPROD".equals(typeEnvironnement))
      	connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP));

      response = StreamUtils.convertToString(connection.getInputStream());
    } catch (IOException e) {
      Log.e(TAG, "IOException - " + e.getMessage(), e);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }

    return response;
  }
}
