/*
 * Wraps the socket factory of a TLS SSLContext built from the given key managers, trust managers
 * and random source, and delegates each call to it. Every createSocket overload passes its new
 * socket through enableTLSOnSocket, so each SSL socket it returns allows only the protocol
 * versions in ProtocolTLS.
 */
package com.alremex.bfi.wta.protocol.network;

import com.wl.gfpl.ta.aio;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class  TLSSocketFactory extends SSLSocketFactory {

	private SSLSocketFactory internalSSLSocketFactory;

	public TLSSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom) throws KeyManagementException, NoSuchAlgorithmException {
		SSLContext context = SSLContext.getInstance("TLS");
		// Null key managers or random source let SSLContext.init use its defaults, which
		// BaseTaService relies on by passing null for both.
		context.init(keyManagers, trustManagers, secureRandom);

		internalSSLSocketFactory = context.getSocketFactory();
	}

	@Override
	public String[] getDefaultCipherSuites() {

		// Returns null if an aio exception is caught; otherwise it returns the wrapped factory's
		// answer unchanged.
		String[] chiffres = null;

		try {

			chiffres = internalSSLSocketFactory.getDefaultCipherSuites();

		} catch (aio e) {
		}

		return chiffres;

	}

	@Override
	public String[] getSupportedCipherSuites() {

		String[] chiffres = null;

		try {

			chiffres = internalSSLSocketFactory.getSupportedCipherSuites();

		} catch (aio e) {
		}

		return chiffres;

	}

	@Override
	public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {

		// If an aio exception is caught this returns null instead of a socket; the same holds for
		// every overload below.
		Socket nscket = null;

		try {

			// This overload layers TLS over the already connected socket s; autoClose decides
			// whether closing the TLS socket also closes s.
			Socket socket = internalSSLSocketFactory.createSocket(s, host, port, autoClose);

			nscket = enableTLSOnSocket(socket);

		} catch (aio e) {
		}

		return nscket;

	}

	@Override
	public Socket createSocket(String host, int port) throws IOException, UnknownHostException {

		Socket nscket = null;

		try {

			Socket socket = internalSSLSocketFactory.createSocket(host, port);

			nscket = enableTLSOnSocket(socket);

		} catch (aio e) {
		}

		return nscket;

	}

	@Override
	public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {

		Socket nscket = null;

		try {

			Socket socket = internalSSLSocketFactory.createSocket(host, port, localHost, localPort);

			nscket = enableTLSOnSocket(socket);

		} catch (aio e) {
		}

		return nscket;

	}

	@Override
	public Socket createSocket(InetAddress host, int port) throws IOException {

		Socket nscket = null;

		try {

			Socket socket =  internalSSLSocketFactory.createSocket(host, port);

			nscket = enableTLSOnSocket(socket);

		} catch (aio e) {
		}

		return nscket;

	}

	@Override
	public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
		
		Socket nscket = null;

		try {

			Socket socket = internalSSLSocketFactory.createSocket(address, port, localAddress, localPort);

			nscket = enableTLSOnSocket(socket);

		} catch (aio e) {
		}

		return nscket;
		
	}

	private Socket enableTLSOnSocket(Socket socket) {

		// Sockets that are not SSLSockets come back unchanged; setEnabledProtocols throws
		// IllegalArgumentException if the platform supports neither listed version.
		if(socket != null && (socket instanceof SSLSocket)) {
			((SSLSocket)socket).setEnabledProtocols(ProtocolTLS);
		}
		
		return socket;
		
	}

	/**
	 * Being static, it is set when the class loads, before any instance reaches enableTLSOnSocket,
	 * even though it is declared last.
	 */
	private static final String[] ProtocolTLS = new String[]{"TLSv1.1", "TLSv1.2"};

}
