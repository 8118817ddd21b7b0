/*
 * Checks a server certificate by passing it to aas on the given adr object, taking the certificate
 * either from its own TLS connection to the host or from an OkHttp response's handshake.
 */
package com.alremex.bfi.wta.protocol.network;

import com.wl.gfpl.ta.adr;
import com.wl.gfpl.ta.aim;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;

import okhttp3.Response;

public class CertificatePinning {

	public Boolean checkSignature(adr comDavWebPkiLibWrapperSea, String baseurl) throws IOException {

		 String serverAddress = baseurl.split("https://")[1].split("/")[0];

		 try (SSLSocket socket = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory().createSocket(serverAddress, 443)) {

	         socket.startHandshake();

	         X509Certificate serverCertificate = (X509Certificate)socket.getSession().getPeerCertificates()[0];

	         return comDavWebPkiLibWrapperSea.aas(serverCertificate);
			
		} catch (UnknownHostException uhe) {

			throw new IOException("SSL socket creation failed");

		}
			
	}
	
	public Boolean checkSignature(adr comDavWebPkiLibWrapperSea, Response response) {
		
		Boolean isValid = null;
		
		try {
			
			// Index 1 is the second certificate of the peer chain, the one after the server's own
			// leaf certificate.
			X509Certificate signerCertificate = (X509Certificate)response.handshake().peerCertificates().get(1);
	
			isValid = comDavWebPkiLibWrapperSea.aas(signerCertificate);
			
		} catch (aim e) {
		}

		return isValid;

	}

}
