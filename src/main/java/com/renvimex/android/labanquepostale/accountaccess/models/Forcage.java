/*
 * Holds a counter, a threshold, a mode, a date and a version, and converts them to and from a
 * JSONObject. fromJSON reads each key through JsonUtils, so a missing or mistyped key yields null
 * and replaces the defaults of 0 for compteur and "X" for mode. toJSON writes the same five keys
 * back.
 */
package com.renvimex.android.labanquepostale.accountaccess.models;

import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class Forcage {

    private static final String TAG = "Forcage";

    private Integer compteur = 0;
    private Integer seuil;
    private String mode = "X";
    private String date;
    private String version;

    public Integer getCompteur() {
        return compteur;
    }

    public void setCompteur(Integer compteur) {
        this.compteur = compteur;
    }

    public Integer getSeuil() {
        return seuil;
    }

    public void setSeuil(Integer seuil) {
        this.seuil = seuil;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns null for a null object; otherwise every field is overwritten, even when its key is
     * absent.
     */
    public static Forcage fromJSON(JSONObject json) {
        Forcage forcage = null;
        if (json != null) {
            forcage = new Forcage();
            forcage.setCompteur(JsonUtils.jsonGetInt(json, "compteur"));
            forcage.setSeuil(JsonUtils.jsonGetInt(json, "seuil"));
            forcage.setMode(JsonUtils.jsonGetString(json, "mode"));
            forcage.setDate(JsonUtils.jsonGetString(json, "Date"));
            forcage.setVersion(JsonUtils.jsonGetString(json, "Version"));
        }
        return forcage;
    }

    public JSONObject toJSON() {
        JSONObject xje = new JSONObject();
        try {
            // Keys keep the casing that fromJSON reads (lower-case compteur, seuil and mode;
            // capitalised Date and Version), so an object written here parses back to the same
            // values.
            xje.put("compteur", compteur);
            xje.put("seuil", seuil);
            xje.put("mode", mode);
            xje.put("Date", date);
            xje.put("Version", version);
        }
        catch (JSONException jse) {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return xje;
    }
}
