package com.renvimex.android.labanquepostale.accountaccess;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.models.DeviceForcage;
import com.renvimex.android.labanquepostale.accountaccess.models.Forcage;
import com.renvimex.android.labanquepostale.accountaccess.models.TableForcage;
import com.renvimex.android.labanquepostale.accountaccess.models.TableMaitre;
import com.renvimex.android.labanquepostale.accountaccess.utils.ConfigUtils;
import com.renvimex.android.labanquepostale.accountaccess.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.cordova.CordovaActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe permettant de recuperer le parametre de FORCAGE (application en mode Smartphone, tablette ou auto detection)
 */
class TableForcageHelper {
    /**
     * Tag pour les traces
     */
    private static final String TAG = "TableForcageHelper";
    /**
     * Dimension - en pouces - de la diagonale au dessous de laquelle la tablette doit etre affichee en mode Smartphone
     */
    private static final double TABLETTE_DIAGONALE_MIN_LENGTH = 6.9;
    /**
     * Activite Cordova
     */
    private CordovaActivity activity = null;
    /**
     * Table Maitre
     */
    private TableMaitre tableMaitre = null;
    /**
     * Table Maitre de la version precedente
     */
    private TableMaitre oldTableMaitre = null;
    /**
     * Table de forcage
     */
    private TableForcage tableForcage = null;
    /**
     * Parametres de forcage
     */
    private Forcage forcage = null;

    /**
     * Constructeur
     *
     * @param activity Activite Cordova
     */
    TableForcageHelper(CordovaActivity activity) {
        this.activity = activity;
    }

    /**
     * Retourne le mode de lancement
     */
    String getModeLancement() {
        // on lit le fichier des parametres de forcage precedents
        this.forcage = readLastSettingsFile();

        // Recuperation de la version la table maitre sur AEM.
        Log.d(TAG, "=============== Début getModeLancement =================");
        JSONObject tableMaitreJSON = fetchRemoteTableMaitre();

        // Si la table distante est recuperee, tableMaitreJSON ne sera pas null
        this.tableMaitre = TableMaitre.fromJSON(tableMaitreJSON);
        Log.d(TAG, "Contenu de la table Maitre récupéré:" + this.tableMaitre);
        // on lit la table maitre en local. Si elle n'existe pas on lit la table maitre mockée.
        this.oldTableMaitre = readLocalConf();
        // on sauvegarde la version precedente de la table maitre en local
        saveSettingsOldFileMaitre();

        // A null table means the remote fetch failed, timed out, or returned content that did not
        // parse.
        if (this.tableMaitre != null) {
            // la table est recuperee sur AEM donc on la sauvegarde en local
            Log.d(TAG, "Table Maitre récupérée d'AEM");
            // Origin markers: "A" means fetched remotely, "L" read from the local file, "B" built
            // from the bundled defaults.
            this.tableMaitre.setTypeRecup("A");
            Log.d(TAG, "Table Maitre init :" + this.tableMaitre.getInit());
            // When init is "1", the local forcing table is used as is, with no save and no remote
            // fetch.
            if ("1".equals(this.tableMaitre.getInit())) {
                // si init = 1 on reprend la table de forcage locale
                this.tableForcage = readLocalTableForcage();
            } else {
                // tableMaitre.init n'est pas a 1
                // lecture du fichier table de forcage locale si besoin de sauvegarder ou d'y acceder pour le forcage

                this.tableForcage = readLocalTableForcage();
                // This is saved before the remote fetch, so the local file exists even if the
                // fetch below fails.
                saveSettingsFileTableForcage();
                // on recupere la table de forcage sur AEM si tf_init = 0 et que le hash distant differe,
                // ou si la table de forcage a ete lue depuis le fichier local
                if (("0".equals(this.tableMaitre.getTfInit()) && (this.tableMaitre.getTfHash() == null || !this.tableMaitre.getTfHash().equals(oldTableMaitre.getTfDate()))) || "L".equals(tableForcage.getTypeRecup())) {
                    JSONObject tableForcageJSON = fetchRemoteTableForcage();
                    // Si la table distante est recuperee, tableForcageJSON ne sera pas null
                    this.tableForcage = TableForcage.fromJSON(tableForcageJSON);
                    // Null here means the forcing table fetch failed. Falling back to the local
                    // copy gives the save below something to write.
                    if (this.tableForcage != null) {
                        Log.d(TAG, "Table de Forcage récupérée d'AEM");
                        this.tableForcage.setTypeRecup("A");
                    } else {
                        // la table de forcage n'a pas ete recuperee, on la relit en local
                        this.tableForcage = readLocalTableForcage();
                    }

                    // on met a jour le fichier local de la table de forcage
                    saveSettingsFileTableForcage();
                }
            }
            // j'ecris la table maitre dans le fichier
            saveSettingsFileMaitre();
        } else {
            // la table maitre n'a pas ete recuperee, on la relit en local

            Log.d(TAG, "Echec récupération table Maitre d'AEM :");
            // Re-reading the local file marks this table "L", or "B" when no file exists, so it
            // never carries "A" on this path.
            this.tableMaitre = readLocalConf();
            saveSettingsFileMaitre();

            this.tableForcage = readLocalTableForcage();
            // on sauvegarde la version locale de la table de forcage
            saveSettingsFileTableForcage();

            // On doit remonter le mode que depuis le fichier settings de forcage car on n a rien recu d AEM
            this.forcage = readLocalForcage();
        }

        // This must run before saveSettingsFileForcage so that the incremented counter or the
        // newly computed mode is what gets persisted.
        recuperationForcage();
        saveSettingsFileForcage();
        // The mode returned is the one just persisted, either reused from the previous launch or
        // newly computed.
        return this.forcage.getMode();
    }

    /**
     * Calcul du forcage si nécessaire en fonction de l'ini de la table et d'informations de la tablette :
     */
    public void recuperationForcage() {
        // A stored result is reused while compteur is below seuil, and each launch adds 1. After a
        // recompute, compteur is 0. With seuil 3 the next three launches reuse the mode (compteur
        // 1, 2, 3) and the fourth recomputes. With seuil 0 every launch recomputes.
        if (forcage != null && forcage.getCompteur() < forcage.getSeuil()) {
            // incrementer le compteur
            int compteur = forcage.getCompteur() + 1;
            forcage.setCompteur(compteur);
        } else {
            // initialisation de l'objet forcage et recherche du forcage
            this.forcage = new Forcage();
            if (tableForcage != null) {
                boolean trouver = false;
                // Build.DEVICE is compared without case, and the first matching entry wins.
                String device = Build.DEVICE;
                List<DeviceForcage> devices = tableForcage.getDevices();
                int nbreTableForcage = devices.size();
                // When nothing matches, this holds the last entry of the list. It is only read
                // when trouver is true.
                DeviceForcage deviceForcage = null;
                for (int i = 0; i < nbreTableForcage; i++) {
                    deviceForcage = devices.get(i);
                    if (device.equalsIgnoreCase(deviceForcage.getDevice())) {
                        trouver = true;
                        break;
                    }
                }

                // valorisation du compteur a 0 suit a la remontée du forcage sur device
                forcage.setCompteur(0);
                // valorisation de la date et de la version a prendre de la table de forcage
                forcage.setDate(tableForcage.getDate());
                // The version stored in the Forcage is the forcing table's init value.
                forcage.setVersion(tableForcage.getInit());
                if (trouver) {
                    // le device est trouve dans la liste
                    // valorisation du seuil a prendre de la table de forcage
                    forcage.setSeuil(Integer.parseInt(tableForcage.getSeuil()));
                    // valorisation du mode de lancement a prendre de la table de forcage
                    forcage.setMode(deviceForcage.getMode());
                } else {
                    // le device n'est pas trouve dans la liste (donc pas de forcage) seuil valorise a "0" par default
                    forcage.setSeuil(0);
                }
                // Si le mode n'a pas ete force ("S"=smartphone, "T"=tablette) ou si on ne l'a pas pris dans le AEM
                if (!"S".equals(forcage.getMode()) && !"T".equals(forcage.getMode())) {
                    // Any mode other than "S" or "T", including none, falls back to measuring the
                    // screen.
                    forcage.setMode(calculateTabletOrSmartphone());
                }
            } else if ("X".equals(forcage.getMode())) {
                // Sinon on fait un simple test pour savoir si c'est une tablette ou pas
                // une simple detection basee sur la diagonale au minimum 6.9 pouces
                forcage.setMode(calculateTabletOrSmartphone());
            }
        }
    }

    /**
     * Permet de calculer si on doit afficher le mode Smartphone ou Tablette au lancement de l'appli
     *
     * @return "T" pour tablette, "S" pour smartphone
     */
    private String calculateTabletOrSmartphone() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Real metrics cover the whole display, not only the area left by the system bars, so the
        // diagonal reflects the full screen.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // Taking min and max makes the check independent of orientation, so a 1280x720 landscape
        // screen also matches the 720x1280 test below.
        int deviceHeightPixels = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels);
        int deviceWidthPixels = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels);
        Log.d(TAG, "Dimensions : " + deviceHeightPixels + "x" + deviceWidthPixels);
        Log.d(TAG, "Densite : " + displayMetrics.xdpi + " (" + displayMetrics.densityDpi + ")");

        // Les ecrans 720x1280 dont le xdpi est incoherent avec densityDpi sont forces en smartphone
        boolean forceSmartphone = false;
        if (deviceHeightPixels == 720 && deviceWidthPixels == 1280) {
            Log.d(TAG, "Dimension particuliere !");
            // Here the reported xdpi disagrees with the density bucket, and a diagonal built from
            // xdpi would be too large. For example, at xdpi 200: 1280/200 = 6.4 and 720/200 = 3.6,
            // giving about 7.34 inches, which would count as a tablet. At 320 dpi the same screen
            // is about 4.59 inches.
            if (displayMetrics.xdpi < 240 && displayMetrics.densityDpi > 240) {
                Log.d(TAG, "Incoherence dans la densite : " + displayMetrics.xdpi + " vs. " + displayMetrics.densityDpi);
                forceSmartphone = true;
            }
        }

        boolean isTablette;
        if (forceSmartphone) {
            Log.d(TAG, "On force le mode smartphone");
            isTablette = false;
        } else {
            // The diagonal uses the raw width and height, which is fine because it is symmetric.
            // For 1080x1920 at 420 dpi: 2.57 and 4.57 give about 5.24 inches, so smartphone. For
            // 1200x1920 at 224 dpi: 5.36 and 8.57 give about 10.1 inches, so tablet.
            double deviceWidthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
            double deviceHeightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
            double deviceDiagonalLengthInInches = Math.sqrt(deviceWidthInches * deviceWidthInches + deviceHeightInches * deviceHeightInches);

            Log.d(TAG, "Diagonale : " + deviceDiagonalLengthInInches);

            // The threshold is inclusive, so a diagonal of exactly 6.9 inches counts as a tablet.
            isTablette = (deviceDiagonalLengthInInches >= TABLETTE_DIAGONALE_MIN_LENGTH);
        }
        if (isTablette) {
            Log.d(TAG, "C'est une tablette");
        } else {
            Log.d(TAG, "C'est un smartphone");
        }
        return isTablette ? "T" : "S";
    }

    /**
     * Retourne les parametres de forcage du fichier local.
     *
     * @return l'objet Forcage ou null si le fichier n'existe pas ou n'est pas lisible.
     */
    private Forcage readLastSettingsFile() {
        Forcage forcage = null;
        Context ctx = activity.getBaseContext();
        // Si le fichier des derniers parametres de forcage n'existe pas on ne peut pas le lire
        File file = new File(ctx.getFilesDir(), "table-forcage.json");
        // A missing file returns null, so recuperationForcage computes a new Forcage.
        if (file.exists()) {
            FileInputStream inputStream = null;
            Log.d(TAG, "Fichier local de settings de forcage existe");
            try {
                inputStream = ctx.openFileInput("table-forcage.json");
                // The whole file is read as text. Malformed JSON is logged and leaves the result
                // null.
                JSONObject lastSettingsFile = new JSONObject(StreamUtils.convertToString(inputStream));
                Log.d(TAG, "lastSettingsFile = " + lastSettingsFile.toString());
                forcage = Forcage.fromJSON(lastSettingsFile);
            } catch (IOException ioe) {
                Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
            } catch (JSONException jsone) {
                Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeioe) {
                        // on ne fait rien
                    }
                }
            }
        }
        return forcage;
    }

    /**
     * Retourne la configuration du fichier local.
     *
     * @return l'objet TableMaitre.
     */
    private TableMaitre readLocalConf() {
        TableMaitre tableMaitre = null;
        Context ctx = activity.getBaseContext();
        // Si le fichier de la table maitre n'existe pas, on prend le fichier de properties.
        File file = new File(ctx.getFilesDir(), "table-maitre.json");
        // A missing or unreadable file falls through to the bundled defaults.
        if (file.exists()) {
            FileInputStream inputStream = null;
            Log.d(TAG, "Lecture de la table maitre locale");
            try {
                inputStream = ctx.openFileInput("table-maitre.json");
                // on transforme la table maitre en JSON
                JSONObject tableMaitreFile = new JSONObject(StreamUtils.convertToString(inputStream));
                tableMaitre = TableMaitre.fromJSON(tableMaitreFile);
                if (tableMaitre != null)
                    tableMaitre.setTypeRecup("L");

            } catch (IOException ioe) {
                Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
            } catch (JSONException jsone) {
                Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeioe) {
                        // on ne fait rien
                    }
                }
            }
        }
        if (tableMaitre == null) {
            // on recupere la table maitre initial
            tableMaitre = readInitialeConf();
            tableMaitre.setTypeRecup("B");
        }
        return tableMaitre;
    }

    /**
     * Retourne la configuration du fichier properties.
     *
     * @return l'objet TableMaitre bouchonne
     */
    private TableMaitre readInitialeConf() {
        TableMaitre tableMaitre = null;
        Log.d(TAG, "Lecture de la table maitre bouchonnée");
        try {
            tableMaitre = new TableMaitre();
            tableMaitre.setTable("MAITRE");
            tableMaitre.setInit(ConfigUtils.getProperty("INIT", activity.getApplicationContext()));
            tableMaitre.setDate(ConfigUtils.getProperty("DATE", activity.getApplicationContext()));
            // Each URL is built by appending the path property to HOST_INSTITUTIONNEL.
            tableMaitre.setTfUrl(ConfigUtils.getProperty("HOST_INSTITUTIONNEL", activity.getApplicationContext()) + ConfigUtils.getProperty("TF_URL", activity.getApplicationContext()));
            tableMaitre.setTfInit(ConfigUtils.getProperty("TF_INIT", activity.getApplicationContext()));
            tableMaitre.setTfDate(ConfigUtils.getProperty("TF_DATE", activity.getApplicationContext()));
            tableMaitre.setTfHash(ConfigUtils.getProperty("TF_HASH", activity.getApplicationContext()));
            tableMaitre.setTagUrl(ConfigUtils.getProperty("HOST_INSTITUTIONNEL", activity.getApplicationContext()) + ConfigUtils.getProperty("TAG_URL", activity.getApplicationContext()));
            tableMaitre.setTagInit(ConfigUtils.getProperty("TAG_INIT", activity.getApplicationContext()));
            tableMaitre.setTagDate(ConfigUtils.getProperty("TAG_DATE", activity.getApplicationContext()));
            tableMaitre.setActUrl(ConfigUtils.getProperty("HOST_INSTITUTIONNEL", activity.getApplicationContext()) + ConfigUtils.getProperty("ACT_URL", activity.getApplicationContext()));
            tableMaitre.setActInit(ConfigUtils.getProperty("ACT_INIT", activity.getApplicationContext()));
            tableMaitre.setActDate(ConfigUtils.getProperty("ACT_DATE", activity.getApplicationContext()));
            tableMaitre.setBlocageInit(ConfigUtils.getProperty("blocage_init", activity.getApplicationContext()));
            tableMaitre.setBlocageHash(ConfigUtils.getProperty("blocage_hash", activity.getApplicationContext()));
            tableMaitre.setBlocageUrl(ConfigUtils.getProperty("blocage_url", activity.getApplicationContext()));
            tableMaitre.setFingerprintInit(ConfigUtils.getProperty("fingerprint_init", activity.getApplicationContext()));
            tableMaitre.setFingerprintHash(ConfigUtils.getProperty("fingerprint_hash", activity.getApplicationContext()));
            tableMaitre.setFingerprintUrl(ConfigUtils.getProperty("fingerprint_url", activity.getApplicationContext()));
        } catch (IOException ioe) {
            Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
        }

        return tableMaitre;
    }

    /**
     * Retourne la table de forcage du fichier local.
     *
     * @return l'objet TableForcage, ou la table bouchonnee si le fichier n'existe pas ou n'est pas lisible.
     */
    private TableForcage readLocalTableForcage() {
        TableForcage tableForcage = null;
        Context ctx = activity.getBaseContext();
        // Si le fichier de la table forcage n'existe pas on ne peut pas le lire
        File file = new File(ctx.getFilesDir(), "table-forcage-devices.json");
        // A missing or unreadable file gives the bundled table marked "B".
        if (file.exists()) {
            FileInputStream inputStream = null;
            Log.d(TAG, "Lecture de la table de forcage locale");
            try {
                inputStream = ctx.openFileInput("table-forcage-devices.json");
                JSONObject tableForcageFile = new JSONObject(StreamUtils.convertToString(inputStream));
                tableForcage = TableForcage.fromJSON(tableForcageFile);
                if (tableForcage != null)
                    tableForcage.setTypeRecup("L");
            } catch (IOException ioe) {
                Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
            } catch (JSONException jsone) {
                Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeioe) {
                        // on ne fait rien
                    }
                }
            }
        }
        if (tableForcage == null) {
            // on recupere la table de forcage initiale
            tableForcage = readInitialeTableForcage();
            tableForcage.setTypeRecup("B");
        }
        return tableForcage;
    }

    /**
     * Retourne le forcage du fichier local.
     *
     * @return l'objet Forcage ou null si le fichier n'existe pas ou n'est pas lisible.
     */
    private Forcage readLocalForcage() {
        Forcage forcage = null;
        Context ctx = activity.getBaseContext();
        // Si le fichier de forcage n'existe pas on ne peut pas le lire
        File file = new File(ctx.getFilesDir(), "table-forcage.json");
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = ctx.openFileInput("table-forcage.json");
                JSONObject forcageFile = new JSONObject(StreamUtils.convertToString(inputStream));
                forcage = Forcage.fromJSON(forcageFile);
            } catch (JSONException jsone) {
                Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
            } catch (IOException ioe) {
                Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException closeioe) {
                        // on ne fait rien
                    }
                }
            }
        }
        return forcage;
    }

    /**
     * Retourne la table de forcage bouchonnee.
     *
     * @return l'objet TableForcage.
     */
    private TableForcage readInitialeTableForcage() {
        TableForcage tableForcage = null;
        Log.d(TAG, "Lecture de la table de forcage bouchonnée");
        try {
            tableForcage = new TableForcage();
            tableForcage.setTable(TableForcageInitiale.table);
            tableForcage.setDate(TableForcageInitiale.date);
            // With seuil "1", a computed mode is reused for one launch before being recomputed.
            tableForcage.setSeuil(TableForcageInitiale.seuil);
            tableForcage.setInit(TableForcageInitiale.init);

            // Each entry gives a Build.DEVICE value and the mode "S" or "T" forced for it.
            JSONArray jsonDevices = new JSONArray(TableForcageInitiale.devices);
            tableForcage.setDevicesFromJSONArray(jsonDevices);
        } catch (JSONException jsone) {
            Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
        }

        return tableForcage;
    }

    /**
     * Lance la recuperation de la version de la table maitre sur AEM en Asynchrone.
     *
     * @return la table maitre
     */
    private JSONObject fetchRemoteTableMaitre() {
        JSONObject tableMaitreJSON = null;
        try {
            // permitAll lifts StrictMode checks on the calling thread, since get() below blocks it
            // while the task runs. The policy stays set on that thread after this method returns.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            TableMaitreTask tableMaitreTask = new TableMaitreTask(activity.getApplicationContext());
            // This waits at most 5000 ms. A timeout, interruption or task failure is logged and
            // returns null.
            final String contenuTable = tableMaitreTask.execute(activity).get(5000, TimeUnit.MILLISECONDS);
            if (contenuTable != null) {
                // A null result from the task means no content was retrieved. Unparsable text is
                // logged and also gives null.
                tableMaitreJSON = new JSONObject(contenuTable);
            }
        } catch (JSONException jsone) {
            Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
        } catch (InterruptedException e) {
            Log.e(TAG, "Récupération table maitre - InterruptedException - " + e.getMessage(), e);
        } catch (ExecutionException e) {
            Log.e(TAG, "Récupération table maitre - ExecutionException - " + e.getMessage(), e);
        } catch (TimeoutException e) {
            Log.e(TAG, "Récupération table maitre - TimeoutException - " + e.getMessage(), e);
        }
        return tableMaitreJSON;
    }

    /**
     * Lance la recuperation de la version de la table de forcage sur AEM en Asynchrone.
     *
     * @return la table de forcage
     */
    private JSONObject fetchRemoteTableForcage() {
        JSONObject tableFocageJSON = null;
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            // This uses the tf URL from the current master table, so tableMaitre must be set
            // before calling. getModeLancement only calls this after the remote master table is
            // loaded.
            TableForcageTask tableForcageTask = new TableForcageTask(activity.getApplicationContext(), tableMaitre.getTfUrl());
            // The same 5000 ms limit applies. Any failure returns null, and the caller then
            // re-reads the local table.
            final String contenuTable = tableForcageTask.execute(activity).get(5000, TimeUnit.MILLISECONDS);
            if (contenuTable != null) {
                // Si la table contient des infos on sera en json
                tableFocageJSON = new JSONObject(contenuTable);
            }
        } catch (JSONException jsone) {
            Log.e(TAG, "JSONException - " + jsone.getMessage(), jsone);
        } catch (InterruptedException e) {
            Log.e(TAG, "Récupération table de forçage - InterruptedException - " + e.getMessage(), e);
        } catch (ExecutionException e) {
            Log.e(TAG, "Récupération table de forçage - ExecutionException - " + e.getMessage(), e);
        } catch (TimeoutException e) {
            Log.e(TAG, "Récupération table de forçage - TimeoutException - " + e.getMessage(), e);
        }
        return tableFocageJSON;
    }

    /**
     * Sauvegarde des parametres de forcage dans un fichier localement.
     */
    private void saveSettingsFileForcage() {
        Log.d(TAG, "Sauvegarde du forcage dans un ficher en local");
        FileOutputStream outputStream = null;
        Context ctx = activity.getBaseContext();
        OutputStreamWriter outputStreamWriter = null;
        // Si le fichier existe deja on le supprime
        File file = new File(ctx.getFilesDir(), "table-forcage.json");
        // The old file is deleted before opening in MODE_APPEND, so appending to a fresh file acts
        // as an overwrite. Without the delete, each launch would add a second JSON object and
        // later reads would fail to parse.
        if (file.exists()) {
            file.delete();
        }
        try {
            // forcage is always set after recuperationForcage, which is the only place this method
            // is called from.
            Log.d(TAG, "settingsFile = " + this.forcage.toJSON().toString());
            outputStream = ctx.openFileOutput("table-forcage.json", Context.MODE_APPEND);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(this.forcage.toJSON().toString());
            outputStreamWriter.flush();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
        } finally {
            try {
                if (outputStreamWriter != null) {
                    // Closing the writer flushes it and closes the stream beneath it. The separate
                    // close of outputStream covers the case where the writer was never created.
                    outputStreamWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeioe) {
                // on ne fait rien
            }
        }
    }

    /**
     * Sauvegarde de la table de forcage dans un fichier localement.
     */
    private void saveSettingsFileTableForcage() {
        Log.d(TAG, "Sauvegarde de la table de forcage dans un ficher en local");
        FileOutputStream outputStream = null;
        Context ctx = activity.getBaseContext();
        OutputStreamWriter outputStreamWriter = null;
        // Si le fichier existe deja on le supprime
        File file = new File(ctx.getFilesDir(), "table-forcage-devices.json");
        // Deleting first makes MODE_APPEND write into an empty file, so the file always holds
        // exactly one JSON object.
        if (file.exists()) {
            file.delete();
        }
        try {
            // tableForcage must be non-null here, since it is serialized twice without a check.
            Log.d(TAG, "settingsFile = " + this.tableForcage.toJSON().toString());
            outputStream = ctx.openFileOutput("table-forcage-devices.json", Context.MODE_APPEND);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(this.tableForcage.toJSON().toString());
            outputStreamWriter.flush();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeioe) {
                // on ne fait rien
            }
        }
    }

    /**
     * Sauvegarde de la table maitre dans un fichier localement.
     */
    private void saveSettingsFileMaitre() {
        Log.d(TAG, "Sauvegarde de la table maitre dans un ficher en local");
        FileOutputStream outputStream = null;
        Context ctx = activity.getBaseContext();
        OutputStreamWriter outputStreamWriter = null;
        // Si le fichier existe deja on le supprime
        File file = new File(ctx.getFilesDir(), "table-maitre.json");
        // Deleting first makes MODE_APPEND start from an empty file, so only the latest master
        // table is kept.
        if (file.exists()) {
            file.delete();
        }
        try {
            // tableMaitre must be non-null here, since toJSON is called on it without a check.
            Log.d(TAG, "settingsFile = " + this.tableMaitre.toJSON().toString());
            outputStream = ctx.openFileOutput("table-maitre.json", Context.MODE_APPEND);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(this.tableMaitre.toJSON().toString());
            outputStreamWriter.flush();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeioe) {
                // on ne fait rien
            }
        }
    }

    /**
     * Sauvegarde de la table maitre precedente dans un fichier localement.
     */
    private void saveSettingsOldFileMaitre() {
        Log.d(TAG, "Sauvegarde de la version précédente de la table maitre dans un ficher en local");
        FileOutputStream outputStream = null;
        Context ctx = activity.getBaseContext();
        OutputStreamWriter outputStreamWriter = null;
        // Si le fichier existe deja on le supprime
        File file = new File(ctx.getFilesDir(), "table-maitre-old.json");
        // Deleting first keeps a single JSON object in the file on each launch.
        if (file.exists()) {
            file.delete();
        }
        try {
            // This writes the table read from table-maitre.json before it is overwritten, or the
            // bundled defaults on a first launch.
            Log.d(TAG, "settingsFile = " + this.oldTableMaitre.toJSON().toString());
            outputStream = ctx.openFileOutput("table-maitre-old.json", Context.MODE_APPEND);
            outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(this.oldTableMaitre.toJSON().toString());
            outputStreamWriter.flush();
        } catch (IOException ioe) {
            Log.e(TAG, "IOException - " + ioe.getMessage(), ioe);
        } finally {
            try {
                if (outputStreamWriter != null) {
                    outputStreamWriter.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException closeioe) {
                // on ne fait rien
            }
        }
    }
}
