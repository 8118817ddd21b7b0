/*
 * Device side of the SEA protocol, held one per session. The constructor draws a fresh AES-128
 * session key kept only in memory; trustPin encrypts a PIN under it behind a random IV and
 * decipherPin reverses that. writeChallengeKey and writeAuthentKey store what the server sends, in
 * private preferences and in a file of the app's files directory. testAuthentication later hands
 * that file to the crypto engine's white-box encryption. The fingerprint methods hold at most one
 * running biometric listener, stopping the previous one before starting another.
 */
package com.alremex.bfi.sea.wrapper.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.common.AppNameUtils;
import com.alremex.bfi.sea.core.session.SessionHolder;
import com.alremex.bfi.sea.cryptoengine.client.CryptoEngineClientConfig;
import com.alremex.bfi.sea.cryptoengine.client.Platform;
import com.alremex.bfi.sea.cryptoengine.client.Serializer;
import com.alremex.bfi.sea.cryptoengine.client.TrustEngineClient;
import com.alremex.bfi.sea.cryptoengine.common.CryptoRuntimeException;
import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.wb.client.MissingParameterException;
import com.alremex.bfi.sea.wb.client.algorithm.aes.aes128.AesCipher;
import com.alremex.bfi.sea.wrapper.client.manager.BiometricPromptCompat;
import com.alremex.bfi.sea.wrapper.client.manager.IAbstractListener;
import com.alremex.bfi.sea.wrapper.client.manager.biometric.AbstractBiometricListener;
import com.alremex.bfi.sea.wrapper.common.SeaReturnCode;
import com.alremex.bfi.sea.wrapper.common.TerminalInfoGetter;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.exceptions.WTALowException;
import com.ta.android.business.exceptions.IntegrityException;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * SEA wrapper: the device side of the SEA protocol. It keeps the keys the server writes (challenge key,
 * white-box authent key), protects the PIN under the session key, builds the authentication data through
 * the crypto engine and runs the fingerprint listening.
 */
public class Wrapper implements SessionHolder {

    /**
     * Name of the app-private preferences file shared by every Wrapper of the app, so the random
     * id and challenge key outlive the instance.
     */
    private static final String PREFERENCES = "sea_wrapper";
    private static final String PREF_RANDOM_ID = "randomId";
    private static final String PREF_CHALLENGE_KEY = "challengeKey";
    private static final String PREF_FINGERPRINT_STATUS = "fingerprintStatus";
    /**
     * Name of the white-box key file under the app's files directory; writeAuthentKey and
     * testAuthentication both reach it through getAuthentKeyFile.
     */
    private static final String AUTHENT_KEY_FILE = "sea_authent.lut";
    /**
     * IV length in bytes for the CBC session cipher, one AES block; 16 bytes encode to 24 Base64
     * characters, the last two being '='.
     */
    private static final int IV_SIZE = 16;

    private final Context context;
    private final String appName;
    private final CryptoEngineClientConfig config;
    private final TrustEngineClient trustEngineClient;
    private final SharedPreferences preferences;
    /**
     * Kept only in memory, so a PIN protected by trustPin can be deciphered only by this same
     * Wrapper instance.
     */
    private final SecretKey sessionKey;
    /**
     * The listener currently running, or null when none; startFingerprintListening replaces it and
     * finishFingerprintListening clears it.
     */
    private AbstractBiometricListener fingerprintListener;

    public Wrapper(Context context, String appName) {
        this.context = context;
        this.appName = appName;
        this.config = new CryptoEngineClientConfig(Platform.Android);
        this.trustEngineClient = new TrustEngineClient(config);
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        try {
            // Takes the authent algorithm and size from the config (AES, 128 bits), giving a
            // 16-byte key for the AES/CBC session cipher.
            KeyGenerator keyGenerator = KeyGenerator.getInstance(CryptoEngineClientConfig.getAuthentAlgorithm());
            keyGenerator.init(CryptoEngineClientConfig.getAuthentAlgorithmSize());
            this.sessionKey = keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            // Without AES the SDK can't run, so the checked exception becomes the unchecked
            // CryptoRuntimeException and construction fails.
            throw new CryptoRuntimeException(e);
        }
    }

    public SEATerminalInformation getSeaTerminalInformation() {
        try {
            // The id from getRandomId ties the information to this installation; it is created and
            // stored on the first call.
            return TerminalInfoGetter.getTermInfo(config, context, getRandomId(), null, "",
                    AppNameUtils.getClientAppName(appName));
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup failure yields null instead of an exception, so callers must check for
            // null.
            return null;
        }
    }

    /**
     * Terminal information with the TRC level 1 report (empty until a TRC script has run).
     */
    public SEATerminalInformation getSeaTerminalInformationWithTRC() {
        SEATerminalInformation terminalInformation = getSeaTerminalInformation();
        // Null information passes through as null; only a missing report is replaced, and an
        // existing one is kept.
        if (terminalInformation != null && terminalInformation.getReportTRCLevel1() == null) {
            terminalInformation.setReportTRCLevel1(new ArrayList<String>());
        }
        return terminalInformation;
    }

    /**
     * Keeps the user's challenge key as the server sent it (trusted): it is only used through the crypto engine.
     */
    public SEAResponse writeChallengeKey(SEATrustedData trustedChallengeKey) {
        // Nothing is stored when the data is missing, so a previously stored key stays in place.
        if (trustedChallengeKey == null || trustedChallengeKey.getData() == null) {
            return response(SeaReturnCode.TECHNICAL_ERROR, null);
        }
        // The data is stored as received; apply writes asynchronously, so the call returns before
        // the write reaches disk.
        preferences.edit().putString(PREF_CHALLENGE_KEY, trustedChallengeKey.getData()).apply();
        return response(SeaReturnCode.OK, null);
    }

    /**
     * Writes the white-box authent key (the lookup tables of the white-box AES) sent by the server.
     */
    public SEAResponse writeAuthentKey(InputStream authentKey) {
        // Writing here overwrites any earlier key file at the same path.
        File file = getAuthentKeyFile();
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                // With 16384-byte chunks, a full key of LUT_FILE_SIZE (770048) bytes takes 47
                // chunks when each read fills the buffer.
                byte[] buffer = new byte[16384];
                int read;
                // Reads to end of stream; the caller keeps and closes authentKey, and only out is
                // closed here.
                while ((read = authentKey.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // A failing close is an IOException too and lands in the catch below.
                out.close();
            }
        } catch (IOException e) {
            // Removes the partial file so no truncated table set stays on disk.
            file.delete();
            return response(SeaReturnCode.TECHNICAL_ERROR, null);
        }
        // This is the size AesCipher.cipher demands, so a key of any other length, such as one cut
        // short by the stream, is deleted and refused.
        if (file.length() != AesCipher.LUT_FILE_SIZE) {
            file.delete();
            return response(SeaReturnCode.TECHNICAL_ERROR, null);
        }
        return response(SeaReturnCode.OK, null);
    }

    /**
     * Protects a PIN typed by the user: encrypted under the session key, the IV heading the data.
     */
    public SEATrustedData trustPin(String pin) throws MissingParameterException, InvalidKeyException {
        // A fresh random IV on each call, so the same PIN gives different data each time.
        byte[] iv = new byte[IV_SIZE];
        new SecureRandom().nextBytes(iv);
        String ivInB64 = Base64.encodeToString(iv, Base64.NO_WRAP);
        SEATrustedData pinData = new SEATrustedData();
        pinData.setClassName(SEAPinData.class.getSimpleName());
        pinData.setData(pin);
        // Hands the plain PIN in pinData to the crypto engine with the session key and IV; the
        // next line reads pinData's data as it stands afterwards.
        trustEngineClient.trustedPinData(pinData, sessionKey, ivInB64);
        // Joins IV and data as "iv:data"; Base64 has no ':', so the first ':' that decipherPin
        // finds always separates them.
        pinData.setData(ivInB64 + ":" + pinData.getData());
        return pinData;
    }

    /**
     * Deciphers a PIN protected by {@link #trustPin(String)}; a PIN altered on the way is refused.
     */
    public SEAPinData decipherPin(SEATrustedData trustedPin) throws BadPaddingException, InvalidKeyException, IllegalBlockSizeException {
        // Limit 2 splits only at the first ':', keeping any later ':' inside the data part.
        String[] parts = trustedPin.getData().split(":", 2);
        if (parts.length != 2) {
            // Data with no ':' carries no IV and is refused like a padding failure.
            throw new BadPaddingException();
        }
        SEATrustedData sentPin = new SEATrustedData();
        sentPin.setData(parts[1]);
        SEAPinData pinData = new SEAPinData();
        // parts[0] is the Base64 IV written by trustPin and parts[1] the protected PIN.
        pinData.setPin(trustEngineClient.unTrustPinData(sentPin, sessionKey, parts[0]));
        return pinData;
    }

    /**
     * Builds the authentication data of the test authentication: the serialized PIN authentication data,
     * enciphered by the white-box AES of the authent key.
     */
    public SEAResponse testAuthentication(SEATrustedData trustedAuthContext, SEAAuthContext authContext, SEAAuthData authData) {
        try {
            // Mutates the caller's authData: its context is set before serialization so the JSON
            // carries it.
            authData.setAuthContext(authContext);
            SEATrustedData trustedAuthData = new SEATrustedData();
            trustedAuthData.setClassName(SEAAuthData.class.getSimpleName());
            // The custom AuthDataSerializer decides the JSON form of SEAAuthData.
            trustedAuthData.setData(new GsonBuilder()
                    .registerTypeAdapter(SEAAuthData.class, new Serializer.AuthDataSerializer())
                    .create().toJson(authData));
            // Uses the white-box key file at the fixed path; trustedAuthData is returned as it
            // stands after the engine call.
            trustEngineClient.trustAuthentData(trustedAuthData, getAuthentKeyFile());
            return response(SeaReturnCode.OK, trustedAuthData);
        } catch (Exception e) {
            return response(SeaReturnCode.TECHNICAL_ERROR, null);
        }
    }

    /**
     * Starts the biometric prompt with a listener of {@link BiometricPromptCompat}.
     */
    public AbstractBiometricListener startFingerprintListening(FragmentActivity fragmentActivity, IAbstractListener listener,
                                                               Signature signature, BiometricPromptConfiguration configuration) {
        // Stops and drops the running listener first, so at most one listener runs at a time.
        finishFingerprintListening();
        fingerprintListener = BiometricPromptCompat.startListening(fragmentActivity, listener, signature, configuration);
        return fingerprintListener;
    }

    public void finishFingerprintListening() {
        // The field is cleared after stopping, so a second call does nothing;
        // AbstractBiometricListenerSignature calls this once authentication succeeds.
        if (fingerprintListener != null) {
            fingerprintListener.stopListening();
            fingerprintListener = null;
        }
    }

    /**
     * Deletes the fingerprint keys kept in the Android key store under the given alias.
     */
    public void deleteFingerprintKeys(String alias) throws WTALowException, IntegrityException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The AndroidKeyStore must be loaded, with null parameters, before its entries can be
            // used.
            keyStore.load(null);
            keyStore.deleteEntry(alias);
        } catch (Exception e) {
            // Every failure, checked or not, reaches the caller as a WTALowException carrying only
            // the message.
            throw new WTALowException(e.getMessage());
        }
    }

    public void unregisterFingerprintStatus() {
        // Drops only the stored status; deleteFingerprintKeys removes the key store entry
        // separately.
        preferences.edit().remove(PREF_FINGERPRINT_STATUS).apply();
    }

    private File getAuthentKeyFile() {
        // The app's private files directory, the same path for writing and for use.
        return new File(context.getFilesDir(), AUTHENT_KEY_FILE);
    }

    private String getRandomId() {
        // Created once, then reused by every later call and by every Wrapper sharing the
        // preferences.
        String randomId = preferences.getString(PREF_RANDOM_ID, null);
        if (randomId == null) {
            randomId = UUID.randomUUID().toString();
            // The new id is returned right away while apply stores it asynchronously.
            preferences.edit().putString(PREF_RANDOM_ID, randomId).apply();
        }
        return randomId;
    }

    private static SEAResponse response(String returnCode, SEATrustedData trustedData) {
        // Error responses pass null trusted data; only testAuthentication returns data with OK.
        SEAResponse response = new SEAResponse();
        response.setReturnCode(returnCode);
        response.setSeatrustedData(trustedData);
        return response;
    }
}
