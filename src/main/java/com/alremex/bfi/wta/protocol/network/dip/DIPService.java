/*
 * Sends compromise reports through Retrofit to a base URL that the static initializer decodes
 * once, and every request passes through DipRequestInterceptor. The static block must call
 * initCipherState before decryptString, because decoding reads the table, key and mode flags that
 * initCipherState sets. Each DIPService instance builds its own OkHttp client and API proxy.
 * sendReport only hands the data to that proxy.
 */
package com.alremex.bfi.wta.protocol.network.dip;

import android.os.SystemClock;

import com.alremex.bfi.wta.protocol.request.dip.CompromissionReportData;
import com.lorrivel.state.cipherKey;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DIPService {

	private static char[] charTable;
	private static int keyOffset;
	private static boolean bytesMode;
	private static boolean charsMode;
	private static final String DIP_URL;

	private DIPApiService dipService;
	private Retrofit retrofit;

	public DIPService() {
		// The interceptor is attached to the OkHttp client before Retrofit wraps it, so each
		// report request and its response go through it.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(new DipRequestInterceptor())
				.build();
		this.retrofit = new Retrofit.Builder()
				.baseUrl(DIP_URL)
				.addConverterFactory(GsonConverterFactory.create())
				.client(client)
				.build();
		this.dipService = retrofit.create(DIPApiService.class);
	}

	/**
	 * Returns a Call that has not run yet, so the caller chooses whether to execute it or enqueue
	 * it.
	 */
	public Call<Object> sendReport(CompromissionReportData data) {
		return this.dipService.sendReport(data);
	}

	static {
		initCipherState();
		long uptimeMillis = SystemClock.uptimeMillis();
		// The offset is 128 minus the sign of the uptime: 127 when uptime is positive and 128 at
		// zero.
		DIP_URL = decryptString(null, "", null, 128 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))).intern();
	}

	// Decodes an obfuscated string given as bytes, chars or codes, read in reverse through the character table.
	private static String decryptString(String charSource, String byteSource, int[] codes, int offset) {
		try {
			byte[] bytes = byteSource != null ? byteSource.getBytes("") : null;
			char[] chars = charSource != null ? charSource.toCharArray() : null;
			String decoded;
			// The loop index and length are static fields of cipherKey rather than locals, so each
			// branch runs while holding cipherKey.lock.
			synchronized (cipherKey.lock) {
				char[] table = charTable;
				int key = keyOffset;
				// The byte branch is checked first, so it wins when both mode flags are true.
				if (bytesMode) {
					char[] result = new char[cipherKey.length = bytes.length];
					cipherKey.index = 0;
					while (cipherKey.index < cipherKey.length) {
						// Output position i reads input element length-1-i, which reverses the
						// order. Byte mode adds the offset to the table index, the other modes
						// subtract it, and every mode then subtracts keyOffset.
						result[cipherKey.index] = (char) (table[bytes[cipherKey.length - 1 - cipherKey.index] + offset] - key);
						cipherKey.index++;
					}
					return new String(result);
				}
				if (charsMode) {
					char[] result = new char[cipherKey.length = chars.length];
					cipherKey.index = 0;
					while (cipherKey.index < cipherKey.length) {
						result[cipherKey.index] = (char) (table[chars[cipherKey.length - 1 - cipherKey.index] - offset] - key);
						cipherKey.index++;
					}
					return new String(result);
				}
				char[] result = new char[cipherKey.length = codes.length];
				cipherKey.index = 0;
				while (cipherKey.index < cipherKey.length) {
					result[cipherKey.index] = (char) (table[codes[cipherKey.length - 1 - cipherKey.index] - offset] - key);
					cipherKey.index++;
				}
				decoded = new String(result);
			}
			return decoded;
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	static void initCipherState() {
		// Both flags are set true, so decryptString always takes its byte branch.
		bytesMode = true;
		charTable = new char[]{};
		charsMode = true;
		keyOffset = 212;
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Casting to the type parameter lets a checked throwable leave without a throws clause.
		// The RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
