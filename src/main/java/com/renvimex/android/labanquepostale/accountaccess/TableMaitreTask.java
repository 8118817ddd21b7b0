/*
 * Downloads the master table on an AsyncTask background thread and returns the body as a string,
 * or null on failure. The URL is the HOST_INSTITUTIONNEL configuration value followed by
 * URL_TABLE_MAITRE. The steps match TableForcageTask, including the Basic Authorization header for
 * RECETTE and PREPROD.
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
 * Permet la récupération de la table maitre depuis l'AEM dans un thread secondaire
 * (tâche asynchrone).
 */
class TableMaitreTask extends AsyncTask<CordovaActivity, Void, String> {

  private static final String TAG = "TableMaitreTask";

  private Context context;

  public TableMaitreTask(Context context) {
    this.context = context;
  }

  @Override
  protected String doInBackground(CordovaActivity... activities) {

    Log.i(TAG, "Récupération AEM de la table maitre");
    HttpURLConnection connection = null;
    String response = null;

    try {
      // String concatenation turns a null host into the text "null", which has no protocol, so new
      // URL throws MalformedURLException and the task returns null.
      URL url = new URL(ConfigUtils.getProperty("HOST_INSTITUTIONNEL", context) + TableForcageConstants.URL_TABLE_MAITRE);
      Log.i(TAG, "URL Table Maitre:" + url);
      connection = (HttpURLConnection) url.openConnection();
      connection.setRequestProperty("Accept",        "application/json");
      connection.setRequestProperty("Cache-Control", "no-cache, must-revalidate");

      String typeEnvironnement = ConfigUtils.getProperty("TYPE_ENVIRONNEMENT", context);
      if ("RECETTE".equals(typeEnvironnement) || "PREPROD".equals(typeEnvironnement)) {
          connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString("USERNAME:PASSWORD".getBytes(), Base64.NO_WRAP));
      }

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
