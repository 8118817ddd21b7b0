/*
 * Exposes a plugin action to JavaScript that decrypts a Base64 ciphertext with a Base64 AES key
 * and returns the plaintext. execute reads both arguments, rejects an empty key, and hands the
 * work to dechiffrer. It reports the outcome through error or success, which both wrap a code and
 * a message in a JSON object. The action name is never checked, so any action runs the decryption.
 */
package fr.mivaro.disf.mutualise.cordova.plugin.security;

import android.util.Base64;
import android.util.Log;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AesDecryptor extends CordovaPlugin {
	
	private static final String TAG = "AESDecryptorPlugin";
	
	/**
	 * Returns true on every path, so Cordova always treats the call as handled, and failures reach
	 * JavaScript only through the error callback with code -1. A missing argument makes getString
	 * throw, which lands in the catch below.
	 */
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
		try {
			String cipherBase64 = args.getString(0);
			String cleBase64 = args.getString(1);
			// La clé ne peut être vide
			
			if(cleBase64 == null || cleBase64.isEmpty()) {
				error(callbackContext, -1, "La clé ne doit pas être vide");
				return true;
			}
			
			String responseString = dechiffrer(cipherBase64, cleBase64);
			if(responseString == "") {
				error(callbackContext, -1, "Erreur lors du déchiffrement");
				return true;
			}
			success(callbackContext, responseString);
			return true;
		} catch(Exception e) {
			error(callbackContext, -1, "Impossible de dechiffrer le message");
			return true;
		}
	}
	
	/**
	 * Uses AES in CBC mode with PKCS5 padding and a 16-byte IV of zeros. The decoded key length
	 * picks the variant (16, 24 or 32 bytes), and any other length makes init throw. Bad Base64, a
	 * wrong key or bad padding is logged and turned into "". The plaintext bytes are read with the
	 * platform default charset.
	 */
	private String dechiffrer(String cipherBase64, String cleBase64) {
		try {
			byte[] iv = new byte[16];
			Arrays.fill(iv, (byte) 0x00);    
			IvParameterSpec ivSpec = new IvParameterSpec(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

			byte[] keyByte = Base64.decode(cleBase64, Base64.DEFAULT);
			SecretKeySpec keyspec = new SecretKeySpec(keyByte, 0, keyByte.length, "AES");
			cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);

			byte[] cipherByte = Base64.decode(cipherBase64, Base64.DEFAULT);
			byte[] decryptedAsByteArray =  cipher.doFinal(cipherByte);
			String decryptedAsBasicString = new String(decryptedAsByteArray);
			
			return decryptedAsBasicString;
		} catch (Exception e) {
			Log.e("AESDecryptor", "Decrypt AES failed : ", e);
		}
		return "";
	}

	private void error (CallbackContext callbackContext, int code, String message) throws JSONException {
		JSONObject erreur = new JSONObject();
		erreur.put("code", code);
		erreur.put("message", message);
		callbackContext.error(erreur);
	}
	
	/**
	 * Mirrors error, but always sends code 0 with the plaintext as message.
	 */
	private void success (CallbackContext callbackContext, String message) throws JSONException {
		JSONObject erreur = new JSONObject();
		erreur.put("code", 0);
		erreur.put("message", message);
		callbackContext.success(erreur);
	}
}
