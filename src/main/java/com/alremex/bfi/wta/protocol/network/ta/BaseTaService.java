/*
 * Builds the TaApi Retrofit proxy for one server URL, using a Gson converter that does not escape
 * HTML characters. The constructor stores the URL, the pin list and the Network, then must build
 * the certificate pinner before getHttpClient reads it. The HTTP client is built only for URLs
 * that pass a prefix check. It uses thirty-second connect and read timeouts, the Network's
 * interceptor, and a TLS socket factory built on the platform default X509 trust manager. Short
 * text constants come from decryptText.
 */
package com.alremex.bfi.wta.protocol.network.ta;

import android.text.AndroidCharacter;
import android.widget.ExpandableListView;

import com.alremex.bfi.wta.protocol.codeError.ReturnCodeSDK;
import com.alremex.bfi.wta.protocol.exceptions.WTAHighException;
import com.lorrivel.state.removeIV;
import com.google.gson.GsonBuilder;
import com.alremex.bfi.wta.protocol.network.TLSSocketFactory;
import com.ta.android.network.Network;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseTaService {

	private static char keyA = '\ub23d';
	private static char keyB = '\u1dcd';
	private static char keyC = '\u3fd6';
	private static char keyE = '\u53b1';

	private TaApi api;

	private String serverUrl;

	private String certPubKeyHashList;
	private CertificatePinner certificatePinner;

	private Network network;

	/**
	 * When the URL fails the prefix check, no pinner is built and getHttpClient throws
	 * WTAHighException, so the constructor fails.
	 */
	BaseTaService(String serverUrl, String certPubKeyHashList, Network network) throws WTAHighException {
		this.serverUrl = serverUrl;
		this.certPubKeyHashList = certPubKeyHashList;
		this.network = network;
		createCertificatePinner();
		api = new Retrofit.Builder()
				.baseUrl(serverUrl)
				.addConverterFactory(getConverterFactory())
				.client(getHttpClient())
				.build().
						create(TaApi.class);
	}

	public TaApi getApi() {
		return api;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	/**
	 * Splits the URL on the decoded prefix and takes the text up to the next decoded separator as
	 * the host name. It splits the pin list on another separator and registers each pin for that
	 * host behind a decoded prefix.
	 */
	private void createCertificatePinner() {
		if (serverUrl.startsWith(decryptText("", 8).intern())) {
			String[] urlArray = serverUrl.split(decryptText("", 8).intern());
			String hostname = urlArray[1].split(decryptText("", -android.os.Process.getGidForName("")).intern())[0];
			// The length argument is 49 minus the mirror of '0', which is '0' itself (48), so the
			// result is 1.
			String[] pinArray = certPubKeyHashList.split(decryptText("", 49 - AndroidCharacter.getMirror('0')).intern());
			CertificatePinner.Builder builder = new CertificatePinner.Builder();

			for (String pin : pinArray) {
				builder.add(hostname, decryptText("", 7).intern() + pin);
			}
			certificatePinner = builder.build();
		}
	}

	public OkHttpClient getHttpClient() throws WTAHighException {
		// getHttpClient is public and checks the prefix itself, so it never builds a client for a
		// URL without the prefix.
		if (!serverUrl.startsWith(decryptText("", 8).intern())) {
			throw new WTAHighException(ReturnCodeSDK.ERROR_NETWORK);
		}
		OkHttpClient.Builder builder = new OkHttpClient.Builder()
				.connectTimeout(30000L, TimeUnit.MILLISECONDS)
				.readTimeout(30000L, TimeUnit.MILLISECONDS)
				.certificatePinner(certificatePinner)
				.addInterceptor(network.getInterceptor());
		try {
			TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trustManagerFactory.init((KeyStore) null);
			TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
			TrustManager trustManager = null;
			// Only a single trust manager is accepted. With zero or several, trustManager stays
			// null and the IllegalStateException below is thrown; the catch does not handle it, so
			// it reaches the caller.
			if (trustManagers.length == 1) {
				trustManager = trustManagers[0];
			}
			if (!(trustManager instanceof X509TrustManager)) {
				throw new IllegalStateException(decryptText("", ExpandableListView.getPackedPositionChild(0L) + 35).intern() + Arrays.toString(trustManagers));
			}
			X509TrustManager x509TrustManager = (X509TrustManager) trustManager;
			builder.sslSocketFactory(new TLSSocketFactory(null, new TrustManager[]{x509TrustManager}, null), x509TrustManager);
			return builder.build();
		} catch (KeyManagementException |
				NoSuchAlgorithmException |
				KeyStoreException ignore) {
			// If trust or TLS setup fails with one of these checked exceptions, the client keeps
			// its pinner, timeouts and interceptor but uses OkHttp's own socket factory.
			return builder.build();
		}
	}

	private Converter.Factory getConverterFactory() {
		return GsonConverterFactory.create(new GsonBuilder()
				.disableHtmlEscaping()
				.create());
	}

	// Decodes an obfuscated string by reversing sixteen rounds over each pair of characters.
	private static String decryptText(String str, int length) {
		char[] chars = str != null
				? str.toCharArray()
				: null;
		String decoded;
		synchronized (removeIV.lock) {
			// Chars are read in pairs, so the input must have an even length or reading index+1
			// fails. The output is cut to the requested length at the end.
			char[] result = new char[chars.length];

			removeIV.index = 0;

			while (removeIV.index < chars.length) {
				char[] input = new char[2];
				input[0] = chars[removeIV.index];
				input[1] = chars[removeIV.index + 1];
				// sum starts at 58224 and drops by 40503 each round: 17721 after round one, then
				// -22782. The char casts keep only the low 16 bits of each step.
				int sum = 58224;
				int i = 0;
				while (i < 16) {
					// Each round first rebuilds the second char from the first using keyA and
					// keyB, then rebuilds the first from the new second using keyE and keyC.
					char second = (char) (input[1] - ((input[0] + sum ^ (input[0] << 4) + keyA ^ (input[0] >>> 5) + keyB)));
					input[1] = second;
					input[0] = (char) (input[0] - (second + sum ^ (second << 4) + keyE ^ (second >>> 5) + keyC));
					sum -= 40503;
					i++;
				}
				result[removeIV.index] = input[0];
				result[removeIV.index + 1] = input[1];
				removeIV.index += 2;
			}
			decoded = new String(result, 0, length);
		}
		return decoded;
	}
}
