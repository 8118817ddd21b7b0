/*
 * Rewrites each outgoing OkHttp request: adds the stored headers, replaces the body with a form
 * holding the original body in Base64, and, except for two URL patterns, checks the server
 * certificate through CertificatePinning before proceeding. The header map is set by setHeaders
 * and cleared by removeHeaders.
 */
package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.wl.gfpl.ta.adr;
import com.wl.gfpl.ta.ain;
import com.wl.gfpl.ta.alh;
import com.wl.gfpl.ta.alj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.spongycastle.util.encoders.Base64;

public class RequestInterceptor implements Interceptor {

	public HashMap<String, String> netWorkHeader;

	public adr comDavWebPkiLibWrapperSea;


	public RequestInterceptor(adr comDavWebPkiLibWrapperSea) {
		this.comDavWebPkiLibWrapperSea = comDavWebPkiLibWrapperSea;
	}

	private static String bodyToString(final Request request) throws IOException {

		String postParams = null;

		try {

			// The body is written into a fresh okio Buffer and read back as UTF-8 text.
			final Request copy = request.newBuilder().build();
			final Buffer buffer = new Buffer();
			copy.body().writeTo(buffer);

			postParams = buffer.readUtf8();

		} catch (final ain e) {
		}

		return postParams;

	}

	private static RequestBody encodeBase64(String data) {

		FormBody body = null;

		try {

			// getBytes uses the platform default charset, while bodyToString decoded the text as
			// UTF-8.
			byte[] bytes = Base64.encode(data.getBytes());
			String b64_json = new String(bytes);

			alh.aaf(alj.SDK_HIGH, "RequestBuilder", "encodeBase64", " Request : "+data);
			alh.aaf(alj.SDK_HIGH, "RequestBuilder", "encodeBase64", " Request : b64_json="+b64_json);

			body = new FormBody.Builder().add("b64_json", b64_json).build();

		} catch (ain e) {
		}

		return body;

	}

	@Override
	public Response intercept(Chain chain) throws IOException {

		Request req = chain.request();

		alh.aaf(alj.SDK_HIGH, "RequestInterceptor", "intercept", " URL : "+req.url());

		Request.Builder builder = req.newBuilder();

		HashMap<String, String> headers = netWorkHeader;

		if(headers != null) {

			// addHeader keeps any header of the same name already on the request and adds this
			// value beside it.
			for (String key : headers.keySet()) {

				builder.addHeader(key, headers.get(key));

			}

		}

		String data = bodyToString(req);

		// the body is always sent as a form with a single base64 field
		RequestBody rb = encodeBase64(data);

		Request request = builder.method(req.method(), rb).build();
		
		String url = req.url().toString();

		
		// URLs containing either action name skip the certificate check; all others open a
		// separate TLS connection to the host before the real call.
		if(!url.contains("checkVersionAction") && !url.contains("initEnrolmentAction")) {

			if (!new CertificatePinning().checkSignature(comDavWebPkiLibWrapperSea, req.url().toString())) {

				throw new IOException("Check server certificate failed");

			}
			
		}
		
		return chain.proceed(request);

	}

	public void removeHeaders() {

		try {
			
			this.netWorkHeader = null;

		} catch (ain e) {
		}

	}

	public void setHeaders(ArrayList<SdkDataRequest> sdkDataRequest) {

		try {

			HashMap<String, String> map = new HashMap<String, String>();

			// A repeated key keeps the value of its last entry; an empty list yields an empty map,
			// so no headers are added.
			for (SdkDataRequest sdrq : sdkDataRequest) {

				map.put(sdrq.getKey(), sdrq.getValue());

			}

			this.netWorkHeader = map;


		} catch (ain e) {
		}

	}


}
