/*
 * Holds a master table record: its own table, init and date strings, and five groups of related
 * strings (tf, tag, act, blocage, fingerprint), each carrying some of url, init, date and hash.
 * fromJSON reads each field from a fixed JSON key through JsonUtils, so an absent key leaves that
 * field null. toJSON writes the same keys back, plus typeRecup. Keys mix spaces, underscores and
 * capitalisation, and both methods must use the exact same spelling for a record to survive a
 * round trip.
 */
package com.renvimex.android.labanquepostale.accountaccess.models;

import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TableMaitre
{
    private static final String TAG = "TableMaitre";

    /**
     * Read from the keys "Table", "init" and "Date"; note the capital letters on two of them.
     */
    private String table;
    private String init;
    private String date;
    /**
     * The tf group uses keys prefixed "TF " followed by url, init, Date or hash, each separated by
     * a space.
     */
    private String tfUrl;
    private String tfInit;
    private String tfDate;
    private String tfHash;
    /**
     * Same pattern with the "TAG " prefix, without a hash.
     */
    private String tagUrl;
    private String tagInit;
    private String tagDate;
    /**
     * Same pattern with the "ACT " prefix, without a hash.
     */
    private String actUrl;
    private String actInit;
    private String actDate;
    /**
     * Only set through setTypeRecup; fromJSON never reads it, while toJSON writes it under
     * "typeRecup".
     */
    private String typeRecup;
    /**
     * The blocage group uses underscore keys "blocage_init", "blocage_hash" and "blocage_url".
     */
    private String blocageInit;
    private String blocageHash;
    private String blocageUrl;
    /**
     * The fingerprint group follows the blocage layout: "fingerprint_init", "fingerprint_hash" and
     * "fingerprint_url".
     */
    private String fingerprintInit;
    private String fingerprintHash;
    private String fingerprintUrl;

    public String getTable()
    {
        return table;
    }

    public void setTable(String table)
    {
        this.table = table;
    }

    public String getInit()
    {
        return init;
    }

    public void setInit(String init)
    {
        this.init = init;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getTfUrl()
    {
        return tfUrl;
    }

    public void setTfUrl(String tfUrl)
    {
        this.tfUrl = tfUrl;
    }

    public String getTfHash()
    {
        return tfHash;
    }

    public void setTfHash(String tfHash)
    {
        this.tfHash = tfHash;
    }

    public String getTfInit()
    {
        return tfInit;
    }

    public void setTfInit(String tfInit)
    {
        this.tfInit = tfInit;
    }

    public String getTfDate()
    {
        return tfDate;
    }

    public void setTfDate(String tfDate)
    {
        this.tfDate = tfDate;
    }

    public String getTagUrl()
    {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl)
    {
        this.tagUrl = tagUrl;
    }

    public String getTagInit()
    {
        return tagInit;
    }

    public void setTagInit(String tagInit)
    {
        this.tagInit = tagInit;
    }

    public String getTagDate()
    {
        return tagDate;
    }

    public void setTagDate(String tagDate)
    {
        this.tagDate = tagDate;
    }

    public String getActUrl()
    {
        return actUrl;
    }

    public void setActUrl(String actUrl)
    {
        this.actUrl = actUrl;
    }

    public String getActInit()
    {
        return actInit;
    }

    public void setActInit(String actInit)
    {
        this.actInit = actInit;
    }

    public String getActDate()
    {
        return actDate;
    }

    public void setActDate(String actDate)
    {
        this.actDate = actDate;
    }

    public String getTypeRecup() {
        return typeRecup;
    }

    public void setTypeRecup(String typeRecup) {
        this.typeRecup = typeRecup;
    }

    public String getBlocageInit() {
        return blocageInit;
    }

    public void setBlocageInit(String blocageInit) {
        this.blocageInit = blocageInit;
    }

    public String getBlocageHash() {
        return blocageHash;
    }

    public void setBlocageHash(String blocageHash) {
        this.blocageHash = blocageHash;
    }

    public String getBlocageUrl() {
        return blocageUrl;
    }

    public void setBlocageUrl(String blocageUrl) {
        this.blocageUrl = blocageUrl;
    }

    public String getFingerprintInit() {
        return fingerprintInit;
    }

    public void setFingerprintInit(String fingerprintInit) {
        this.fingerprintInit = fingerprintInit;
    }

    public String getFingerprintHash() {
        return fingerprintHash;
    }

    public void setFingerprintHash(String fingerprintHash) {
        this.fingerprintHash = fingerprintHash;
    }

    public String getFingerprintUrl() {
        return fingerprintUrl;
    }

    public void setFingerprintUrl(String fingerprintUrl) {
        this.fingerprintUrl = fingerprintUrl;
    }

    /**
     * Returns null for a null object. Each lookup is independent, so one missing or non-string key
     * nulls only its own field and parsing continues with the rest.
     */
    public static TableMaitre fromJSON(JSONObject json)
    {
        TableMaitre tableMaitre = null;
        if (json != null)
        {
            tableMaitre = new TableMaitre();
            // Keys are case-sensitive: "Table" and "Date" here differ from the lower-case "table"
            // and "date" used by TableForcage.
            tableMaitre.setTable(JsonUtils.jsonGetString(json, "Table"));
            tableMaitre.setInit(JsonUtils.jsonGetString(json, "init"));
            tableMaitre.setDate(JsonUtils.jsonGetString(json, "Date"));
            // Keys with spaces are read exactly as written; "TF url" and "TF Date" differ in case
            // after the prefix.
            tableMaitre.setTfUrl(JsonUtils.jsonGetString(json, "TF url"));
            tableMaitre.setTfInit(JsonUtils.jsonGetString(json, "TF init"));
            tableMaitre.setTfDate(JsonUtils.jsonGetString(json, "TF Date"));
            tableMaitre.setTfHash(JsonUtils.jsonGetString(json, "TF hash"));
            tableMaitre.setTagUrl(JsonUtils.jsonGetString(json, "TAG url"));
            tableMaitre.setTagInit(JsonUtils.jsonGetString(json, "TAG init"));
            tableMaitre.setTagDate(JsonUtils.jsonGetString(json, "TAG Date"));
            tableMaitre.setActUrl(JsonUtils.jsonGetString(json, "ACT url"));
            tableMaitre.setActInit(JsonUtils.jsonGetString(json, "ACT init"));
            tableMaitre.setActDate(JsonUtils.jsonGetString(json, "ACT Date"));
            tableMaitre.setBlocageInit(JsonUtils.jsonGetString(json, "blocage_init"));
            tableMaitre.setBlocageHash(JsonUtils.jsonGetString(json, "blocage_hash"));
            tableMaitre.setBlocageUrl(JsonUtils.jsonGetString(json, "blocage_url"));
            tableMaitre.setFingerprintInit(JsonUtils.jsonGetString(json, "fingerprint_init"));
            tableMaitre.setFingerprintHash(JsonUtils.jsonGetString(json, "fingerprint_hash"));
            tableMaitre.setFingerprintUrl(JsonUtils.jsonGetString(json, "fingerprint_url"));
        }
        return tableMaitre;
    }

    /**
     * Fields that are null are written with a null value. Android's JSONObject.put drops the key
     * in that case, so the output contains only the fields that are set.
     */
    public JSONObject toJSON()
    {
        JSONObject xje = new JSONObject();
        try
        {
            xje.put("Table", table);
            xje.put("init", init);
            xje.put("Date", date);
            xje.put("TF url", tfUrl);
            xje.put("TF init", tfInit);
            xje.put("TF Date", tfDate);
            xje.put("TF hash", tfHash);
            xje.put("TAG url", tagUrl);
            xje.put("TAG init", tagInit);
            xje.put("TAG Date", tagDate);
            xje.put("ACT url", actUrl);
            xje.put("ACT init", actInit);
            xje.put("ACT Date", actDate);
            xje.put("typeRecup", typeRecup);
            xje.put("blocage_init", blocageInit);
            xje.put("blocage_hash", blocageHash);
            xje.put("blocage_url", blocageUrl);
            xje.put("fingerprint_init", fingerprintInit);
            xje.put("fingerprint_hash", fingerprintHash);
            xje.put("fingerprint_url", fingerprintUrl);
        }
        catch (JSONException jse)
        {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return xje;
    }
}
