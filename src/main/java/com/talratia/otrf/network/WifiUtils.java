/*
 * Static helpers that read Wi-Fi connection details for the rest of the network package, with each
 * failure logged through Logger using StringTable messages. isWifiAvailable checks permissions and
 * that connection info can be read. The BSSID, SSID and scan-result lookups each query WifiManager
 * again and match the connection's BSSID against the current scan results. The local IPv4 address
 * and MAC address are read straight from NetworkInterface, not from WifiManager.
 */
package com.talratia.otrf.network;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.talratia.otrf.strings.StringTable;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class WifiUtils extends NetworkBase {

	static String getCapabilities(ScanResult scanResult) {
		return scanResult.capabilities;
	}

	/**
	 * Returns true only when Wi-Fi state permission is held, a location permission is granted,
	 * WifiManager and its connection info are non-null, and the BSSID is not the placeholder; a
	 * null BSSID still counts as available.
	 */
	static boolean isWifiAvailable(Context context) {
		if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE)) {
			return false;
		}

		// wifi requires location
		boolean hasLocationPermission;
		// From Android Q onward only fine location counts; on earlier versions either fine or
		// coarse is enough.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			// Need to be ACCESS_FINE_LOCATION
			hasLocationPermission = LocationPermissionChecker.isGranted(context,
					Manifest.permission.ACCESS_FINE_LOCATION);
		} else {
			hasLocationPermission = LocationPermissionChecker.isGranted(context,
					Manifest.permission.ACCESS_FINE_LOCATION) ||
					LocationPermissionChecker.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		if (!hasLocationPermission) {
			Logger.log("Wifi:" + StringTable.locationPermissionMissingWARNING.get());
			Logger.log(StringTable.wifiUnavailableWARNING.get());
			return false;
		}

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			Logger.log(StringTable.wifiManagerNullWARNING.get());
			return false;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Logger.log(StringTable.wifiInfoNullWARNING.get());
			return false;
		}

		// Placeholder BSSID reported when access to the real one is restricted
		String bssid = wifiInfo.getBSSID();
		if (bssid != null && bssid.equals("02:00:00:00:00:00")) {
			Logger.log(StringTable.wifiInsufficientPermissionsWARNING.get());
			return false;
		}
		return true;
	}

	/**
	 * Walks every interface in enumeration order and returns the first non-loopback IPv4 address
	 * found, which may belong to any interface, not only Wi-Fi. Returns "" when none exists or
	 * enumeration throws SocketException.
	 */
	static String getLocalIpAddress() {
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.log(StringTable.wifiGeneralError.get() + ex.getMessage());
		}
	return "";
	}

	/**
	 * Finds the scan entry whose BSSID equals the connected BSSID and returns the first match, or
	 * null after logging why the lookup failed.
	 */
	static ScanResult getCurrentScanResult(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			Logger.log(StringTable.wifiManagerNullWARNING.get());
			return null;
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Logger.log(StringTable.wifiInfoNullWARNING.get());
			return null;
		}
		String bssid = wifiInfo.getBSSID();
		if (bssid == null) {
			Logger.log(StringTable.wifiBssidNullWARNING.get());
			return null;
		}
		if (wifiManager.getScanResults() == null) {
			Logger.log(StringTable.wifiBssidNullWARNING.get());
			return null;
		}
		for (ScanResult scanResult : wifiManager.getScanResults()) {
			if (bssid.equals(scanResult.BSSID)) {
				return scanResult;
			}
		}
		Logger.log(StringTable.wifiCannotFindNetwork.get());
		return null;
	}

	/**
	 * Either fine or coarse location is accepted here on every SDK version. The result is never
	 * null: every failure path yields "".
	 */
	static String getConnectedBssid(Context context) {
		if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) ||
				(!LocationPermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
				!LocationPermissionChecker.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION))
				) {
			return "";
		}
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			Logger.log(StringTable.wifiManagerNullWARNING.get());
			return "";
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Logger.log(StringTable.wifiInfoNullWARNING.get());
			return "";
		}

		String bssid = wifiInfo.getBSSID();
		Logger.log(StringTable.BSSID.get() + bssid);
		return bssid != null ? bssid : "";
	}

	/**
	 * Uses the same BSSID-to-scan-result match as getCurrentScanResult but returns that entry's
	 * SSID. Every failure, including no matching entry, yields "".
	 */
	static String getConnectedSsid(Context context) {
		if (!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_WIFI_STATE) ||
				(!LocationPermissionChecker.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
						!LocationPermissionChecker.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION))
		) {
			return "";
		}
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager == null) {
			Logger.log(StringTable.wifiManagerNullWARNING.get());
			return "";
		}
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		if (wifiInfo == null) {
			Logger.log(StringTable.wifiInfoNullWARNING.get());
			return "";
		}
		String bssid = wifiInfo.getBSSID();
		if (bssid == null) {
			Logger.log(StringTable.wifiBssidNullWARNING.get());
			return "";
		}
		if (wifiManager.getScanResults() == null) {
			Logger.log(StringTable.wifiBssidNullWARNING.get());
			return "";
		}
		for (ScanResult scanResult : wifiManager.getScanResults()) {
			if (bssid.equals(scanResult.BSSID)) {
				Logger.log(StringTable.SSID.get() + scanResult.SSID);
				return scanResult.SSID;
			}
		}
		Logger.log(StringTable.wifiCannotFindNetwork.get());
		return "";
	}

	/**
	 * Picks the first interface whose name equals StringTable.wifiInterfaceName ignoring case. It
	 * returns "" when no interfaces exist, none match, the hardware address is null or a
	 * SocketException occurs.
	 */
	static String getWifiMacAddress(Context context) {
		String macAddress = "";
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			if (networkInterfaces == null) {
				return macAddress;
			}
			List<NetworkInterface> interfaces = Collections.list(networkInterfaces);
			for (NetworkInterface networkInterface : interfaces) {
				if (!networkInterface.getName().equalsIgnoreCase(StringTable.wifiInterfaceName.get())) {
					continue;
				}
				byte[] hardwareAddress = networkInterface.getHardwareAddress();
				if (hardwareAddress == null) {
					return "";
				}
				// Format as colon-separated hex bytes
				StringBuilder stringBuilder = new StringBuilder();
				// Each byte is printed as two uppercase hex digits plus a colon. Bytes {0x0A,
				// 0xFF} give "0A:FF:", which the trailing-colon trim makes "0A:FF", and
				// lowercasing then makes "0a:ff".
				for (byte b : hardwareAddress) {
					stringBuilder.append(String.format("%02X:", new Object[]{Byte.valueOf(b)}));
				}
				// A zero-length hardware address leaves the builder empty, so the check stops
				// deleteCharAt from being called on index -1 and the result is "".
				if (stringBuilder.length() > 0) {
					stringBuilder.deleteCharAt(stringBuilder.length() - 1);
				}
				macAddress = stringBuilder.toString().toLowerCase();
				break;
			}
		} catch (SocketException ex) {
			Logger.log(StringTable.networkGeneralError.get() + ex.getMessage());
			return "";
		}
		// The log line is written even when no interface matched, in which case the empty string
		// is logged and returned.
		Logger.log(StringTable.MAC.get() + macAddress);
		return macAddress;
	}

}
