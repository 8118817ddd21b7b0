package com.alremex.bfi.wta.protocol.network.dip;

import com.lorrivel.state.getCipher;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class DipRequestInterceptor implements Interceptor {

	@Override
	public Response intercept(Chain chain) throws IOException {
		MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INTERCEPT, false);
		Request request = chain.request();
		monitorEvent.appendMessage(decodeText("", (byte) 38, 17).intern() + bodyToString(request));

		RequestBody requestBody = request.body();
		if (requestBody != null) {
			monitorEvent.appendMessage(decodeText("", (byte) 25, 22).intern() + requestBody.contentLength());
		}

		Response response = chain.proceed(request);
		monitorEvent.appendMessage(decodeText("", (byte) 16, 18).intern() + response.code());
		monitorEvent.success();
		return response;
	}

	private String bodyToString(final Request request) throws IOException {
		Request copy = request.newBuilder().build();
		Buffer buffer = new Buffer();
		if (copy.body() != null) {
			copy.body().writeTo(buffer);
		}
		return buffer.readUtf8();
	}

	private static char[] charTable = new char[0];
	private static char alphabetSize = '\u0004';

	// Decodes an obfuscated string: a pair substitution over the character table, followed by an XOR mask.
	private static String decodeText(String str, byte offsetCounter, int length) {
		char[] chars = str != null
			? str.toCharArray()
			: null;
		String decoded;
		synchronized (getCipher.lock) {
			char[] result = new char[length];
			int pairLength;
			if (length % 2 != 0) {
				pairLength = length - 1;
				result[pairLength] = (char) (chars[pairLength] - offsetCounter);
			} else {
				pairLength = length;
			}
			if (pairLength > 1) {
				getCipher.index = 0;
				while (getCipher.index < pairLength) {
					getCipher.firstChar = chars[getCipher.index];
					getCipher.secondChar = chars[getCipher.index + 1];
					if (getCipher.firstChar == getCipher.secondChar) {
						result[getCipher.index] = (char) (getCipher.firstChar - offsetCounter);
						result[getCipher.index + 1] = (char) (getCipher.secondChar - offsetCounter);
					} else {
						getCipher.firstRow = getCipher.firstChar / alphabetSize;
						getCipher.firstColumn = getCipher.firstChar % alphabetSize;
						getCipher.secondRow = getCipher.secondChar / alphabetSize;
						getCipher.secondColumn = getCipher.secondChar % alphabetSize;
						if (getCipher.firstColumn == getCipher.secondColumn) {
							getCipher.firstRow = ((getCipher.firstRow + alphabetSize) - 1) % alphabetSize;
							getCipher.secondRow = ((getCipher.secondRow + alphabetSize) - 1) % alphabetSize;
							int firstIndex = (getCipher.firstRow * alphabetSize) + getCipher.firstColumn;
							int secondIndex = (getCipher.secondRow * alphabetSize) + getCipher.secondColumn;
							result[getCipher.index] = charTable[firstIndex];
							result[getCipher.index + 1] = charTable[secondIndex];
						} else if (getCipher.firstRow == getCipher.secondRow) {
							getCipher.firstColumn = ((getCipher.firstColumn + alphabetSize) - 1) % alphabetSize;
							getCipher.secondColumn = ((getCipher.secondColumn + alphabetSize) - 1) % alphabetSize;
							int firstIndex = (getCipher.firstRow * alphabetSize) + getCipher.firstColumn;
							int secondIndex = (getCipher.secondRow * alphabetSize) + getCipher.secondColumn;
							result[getCipher.index] = charTable[firstIndex];
							result[getCipher.index + 1] = charTable[secondIndex];
						} else {
							result[getCipher.index] = charTable[(getCipher.firstRow * alphabetSize) + getCipher.secondColumn];
							result[getCipher.index + 1] = charTable[(getCipher.secondRow * alphabetSize) + getCipher.firstColumn];
						}
					}
					getCipher.index += 2;
				}
			}
			int i = 0;
			while (i < length) {
				result[i] = (char) (result[i] ^ 13722);
				i++;
			}
			decoded = new String(result);
		}
		return decoded;
	}
}
