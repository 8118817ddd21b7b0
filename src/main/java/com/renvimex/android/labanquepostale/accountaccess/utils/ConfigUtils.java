/*
 * Looks up a single setting in the properties/config.properties asset bundled with the app.
 */
package com.renvimex.android.labanquepostale.accountaccess.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

@SuppressWarnings("WeakerAccess")
public class ConfigUtils
{
    static final String CONFIG_FILENAME = "properties/config.properties";

    /**
     * Each call reopens and reparses the asset. The finally block closes the stream even when load
     * fails. A missing asset surfaces as an IOException from open, and an unknown name returns
     * null.
     */
    public static String getProperty(String name, Context context) throws IOException {
        Properties properties = new Properties();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = assetManager.open(CONFIG_FILENAME);
        try {
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }
        return properties.getProperty(name);
    }
}
