/*
 * Loads an SDK configuration from a properties file in the app assets, optionally switches to a
 * second properties file in the app's private files folder, and turns the chosen entries into a
 * ConfigurationData. getProperties opens and loads the file, reads a boolean entry to pick the
 * source, and then hands one Properties object to parseProperties. parseProperties checks each
 * recognised key and throws ProtocolException on a bad value or a missing mandatory one. Every key
 * and literal comes from decodeString. All three methods write the static counters shared by every
 * instance.
 */
package com.alremex.bfi.wta.protocol.common;

import android.content.Context;
import android.content.res.Resources;

import com.alremex.bfi.sea.core.session.SessionHolder;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.exception.ProtocolException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;

public class ConfReader {
    // Counters updated alongside the string decoding
    private static int cursor = 1;
    private static int rotation = 0;
    private Context appContext;

    // Key and multiplier used to decode the encoded strings
    private final static char[] charKey = {};
    /**
     * decodeString XORs each output char with the position index times this value. The cast to
     * char keeps only the low 16 bits of the product.
     */
    private final static long keyMultiplier = 3259352985712723282l;

    /**
     * The session argument is ignored. Only the context is kept, for asset access and the files
     * folder.
     */
    public ConfReader(Context context, SessionHolder data) {
        this.appContext = context;
    }

    /**
     * The monitor event is only failed in the catch block. A ProtocolException thrown by
     * parseProperties is not caught there, so it reaches the caller without marking the event.
     */
    public ConfigurationData getProperties(String financeName) throws ProtocolException {
        MonitorEvent evt = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_PROPERTIES, false);
        try {
            // Step 1 : Open the configuration file from the assets
            InputStream inputStream = this.appContext.getAssets().open((decodeString((char) 0, 0, 11).intern()) + financeName);
            if (inputStream != null) {
                // Step 2 : load configuration file
                Properties assetsProperties = new Properties();
                assetsProperties.load(inputStream);
                inputStream.close();

                // Step 3 : Read property to know whether we have to read the external configuration file
                boolean externalConfProp = Boolean.parseBoolean(assetsProperties.getProperty((decodeString('\uef69', 11, 15)).intern()));
                if (!externalConfProp) {
                    rotation = (cursor + 105) % 128;
                    // Step 4 : Parse the assets configuration file
                    return parseProperties(assetsProperties);
                } else {
                    // Step 4 : Read file name
                    String fileName = assetsProperties.getProperty((decodeString('\ucde1', 26, 4)).intern()) + (decodeString('\u832c', 30, 11)).intern();
                    // Build the file path from the app's private files folder, which no other app can write
                    String externalStorageRoot = appContext.getFilesDir() + (decodeString('\u6912', 41, 1)).intern() + fileName;
                    // Step 5 : Load external configuration file
                    File externalConfigFile = new File(externalStorageRoot);
                    // A missing external file makes FileInputStream throw FileNotFoundException,
                    // an IOException. It is reported the same way as a missing asset.
                    InputStream externalInputStream = new FileInputStream(externalConfigFile);
                    Properties externalProperties = new Properties();
                    externalProperties.load(externalInputStream);
                    externalInputStream.close();
                    // Only the external file's entries are parsed. Nothing from the assets file is
                    // merged in, and its external flag is not consulted again.
                    ConfigurationData configurationData = parseProperties(externalProperties);
                    rotation = (cursor + 29) % 128;
                    return configurationData;
                }
            } else {
                throw new ProtocolException(CodeErrorHighLevel.ERROR_INVALID_CONFIG_FILE);
            }
        } catch (IOException | Resources.NotFoundException e) {
            evt.appendMessage(e.getMessage());
            evt.fail();
            throw new ProtocolException(CodeErrorHighLevel.ERROR_MISSING_CONFIG_FILE);
        }
    }

    /**
     * This method parses the properties.
     *
     * @param properties the file properties
     * @return the object containing the properties
     * @throws ProtocolException if a property is missing or invalid
     */
    private ConfigurationData parseProperties(final Properties properties) throws ProtocolException {
        // Every field starts as null except hasPin. hasPin stays true unless the pin entry matches
        // one of the disabling values.
        String appName = null;
        String serverAdress = null;
        String certificateFile = null;
        boolean hasPin = true;
        String certPkHashList = null;
        try {

            // Parse properties
            java.util.Set<String> propertiesKeys = properties.stringPropertyNames();
            // Set iteration order is unspecified. When several entries are invalid, which error is
            // thrown depends on that order. Unrecognised keys are ignored.
            Iterator<String> iterator = propertiesKeys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = properties.getProperty(key);


                if (key.equals((decodeString('\u578f', 95, 29)).intern())) {
                    if (value != null) {
                        rotation = (cursor + 13) % 128;
                        // An empty list is only accepted when both decoded values match
                        if (value.isEmpty() && !((decodeString('\u537d', 144, 3)).intern()).equals((decodeString((char) 0, 147, 7)).intern()))
                            throw new ProtocolException(CodeErrorHighLevel.INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE);
                        certPkHashList = value;
                    } else
                        throw new ProtocolException(CodeErrorHighLevel.INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE);
                } else if (key.equals((decodeString('\uede1', 49, 21)).intern())) {

                    // Opening the certificate asset only checks that it exists. A missing asset
                    // throws IOException, which the catch below reports as
                    // MISSING_CERTIFICATE_FILE_IN_FILE rather than an invalid path.
                    if ((value != null) && (!(value.isEmpty())) && (appContext.getAssets().open((decodeString((char) 0, 0, 11)).intern() + value) != null))
                        certificateFile = value;
                    else
                        throw new ProtocolException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_FILE);

                } else if (key.equals((decodeString((char) 0, 70, 13)).intern())) {
                    if (value == null || value.isEmpty())
                        throw new ProtocolException(CodeErrorHighLevel.INVALID_SERVER_ADDRESS_PARAM_IN_FILE);
                    cursor = (rotation + 123) % 128;
                    // startsWith is case-sensitive, so the prefix must match exactly.
                    if (value.startsWith((decodeString('\u48dc', 124, 4)).intern()))
                        serverAdress = value;
                    else
                        throw new ProtocolException(CodeErrorHighLevel.INVALID_SERVER_ADDRESS_PARAM_IN_FILE);
                } else if (key.equals((decodeString('\ucd6a', 83, 12)).intern())) {
                    // If the value matches any of the first three literals (two ignoring case, one
                    // exactly), the pin is disabled. Otherwise it must be empty or match one of
                    // the next three, or the method throws. An empty value keeps hasPin true.
                    if (!((decodeString((char) 0, 128, 5)).intern()).equalsIgnoreCase(value) && !((decodeString((char) 0, 133, 2)).intern()).equalsIgnoreCase(value) && !((decodeString('\uc356', 135, 1)).intern()).equals(value)) {
                        if (!value.isEmpty() && !((decodeString((char) 0, 136, 3)).intern()).equalsIgnoreCase(value) && !((decodeString('\u3c94', 139, 1)).intern()).equals(value) && !((decodeString('\u167c', 140, 4)).intern()).equalsIgnoreCase(value))
                            throw new ProtocolException(CodeErrorHighLevel.INVALID_SUPPORTED_PIN_PARAM_IN_FILE);
                    } else {
                        hasPin = false;
                    }

                } else if (key.equals((decodeString((char) 0, 42, 7)).intern())) {
                    if (value != null) {
                        rotation = (cursor + 39) % 128;
                        if (value.isEmpty())
                            throw new ProtocolException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_FILE);
                        rotation = (cursor + 45) % 128;
                        appName = value;
                    } else
                        throw new ProtocolException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_FILE);
                }
            }
        } catch (IOException e) {
            throw new ProtocolException(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_FILE);
        }

        // Check mandatory properties
        if(appName == null)
            throw new ProtocolException(CodeErrorHighLevel.MISSING_APP_NAME_PARAM_IN_FILE);
        if(serverAdress == null)
            throw new ProtocolException(CodeErrorHighLevel.MISSING_SERVER_ADDRESS_PARAM_IN_FILE);
        if(certificateFile == null)
            throw new ProtocolException(CodeErrorHighLevel.MISSING_CERTIFICATE_PATH_PARAM_IN_FILE);
        if(certPkHashList == null)
            throw new ProtocolException(CodeErrorHighLevel.MISSING_CERTIFICATE_PK_HASH_LIST_PARAM_IN_FILE);

        return new ConfigurationData(appName, serverAdress, certificateFile, hasPin, certPkHashList);
    }

    /**
     * Decodes l chars starting at index s of charKey. Output char i is charKey[s+i] XOR the low
     * bits of i*keyMultiplier XOR k. For i = 0 the product is 0, so the first char is
     * charKey[s]^k, and k = 0 leaves only the key and the multiplier. Callers intern the result,
     * so equal decodings share one instance.
     */
    private static String decodeString(final char k,int s,final int l){
        rotation = (cursor + 27) % 128;
        final char[] cc = new char[l];
        for (int i = 0; i < l; i++)
            cc[i] = (char) (charKey[s+i] ^ ((long)(i)*keyMultiplier) ^ k);
        String result=new String(cc);
        rotation = (cursor + 37) % 128;
        return result;
    }
}
