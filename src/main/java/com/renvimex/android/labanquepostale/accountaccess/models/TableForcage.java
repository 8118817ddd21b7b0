/*
 * Holds a table descriptor with its init, date, seuil and typeRecup strings plus a list of
 * DeviceForcage entries, and converts it to and from a JSONObject. fromJSON fills the string
 * fields through JsonUtils and hands the "devices" array to setDevicesFromJSONArray, which builds
 * one DeviceForcage per element. toJSON writes the fields and serialises each device through that
 * device's own toJSON.
 */
package com.renvimex.android.labanquepostale.accountaccess.models;

import android.util.Log;

import com.renvimex.android.labanquepostale.accountaccess.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TableForcage
{
    private static final String TAG = "TableForcage";

    private String date;
    private String table;
    private String init;
    private String seuil;
    private String typeRecup;
    private List<DeviceForcage> devices;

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

    public String getSeuil() {
        return seuil;
    }

    public void setSeuil(String seuil) {
        this.seuil = seuil;
    }

    public List<DeviceForcage> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceForcage> devices) {
        this.devices = devices;
    }

    public String getTypeRecup() {
        return typeRecup;
    }

    public void setTypeRecup(String typeRecup) {
        this.typeRecup = typeRecup;
    }

    public static TableForcage fromJSON(JSONObject json)
    {
        // Returns null for a null object. typeRecup is not read here, so it stays null until
        // setTypeRecup is called, although toJSON writes it.
        TableForcage tableFourre = null;
        if (json != null)
        {
            tableFourre = new TableForcage();
            tableFourre.setTable(JsonUtils.jsonGetString(json, "table"));
            tableFourre.setInit(JsonUtils.jsonGetString(json, "init"));
            tableFourre.setDate(JsonUtils.jsonGetString(json, "date"));
            tableFourre.setSeuil(JsonUtils.jsonGetString(json, "seuil"));
            tableFourre.setDevicesFromJSONArray(JsonUtils.jsonGetArray(json, "devices"));
        }
        return tableFourre;
    }

    public JSONObject toJSON()
    {
        JSONObject xje = new JSONObject();
        try
        {
            xje.put("table", table);
            xje.put("init", init);
            xje.put("date", date);
            xje.put("seuil", seuil);
            xje.put("typeRecup", typeRecup);
            // devices is walked in list order, so the array keeps the order in which the elements
            // were parsed. The list must already be set, as fromJSON does, before this runs.
            JSONArray devicesJson = new JSONArray();
            for(int i = 0; i < devices.size(); i++) {
                JSONObject deviceJson = devices.get(i).toJSON();
                devicesJson.put(deviceJson);
            }
            xje.put("devices", devicesJson);
        }
        catch (JSONException jse)
        {
            Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
        }
        return xje;
    }

    /**
     * Replaces the device list on every call. A null array, which jsonGetArray returns for a
     * missing or non-array "devices" key, leaves an empty list rather than null. If reading an
     * element fails, the loop stops and the devices parsed before it are kept.
     */
    public void setDevicesFromJSONArray(JSONArray json) {
       List<DeviceForcage> devices = new ArrayList<>();
       try {
           for(int i = 0; json != null && i < json.length(); i++) {
             devices.add(new DeviceForcage(json.getJSONObject(i)));
           }
       }catch (JSONException jse) {
           Log.e(TAG, "JSONException - " + jse.getMessage(), jse);
       }
      this.devices = devices;
    }
}
