/*
 * Checks WifiUtils against Robolectric's shadow WifiManager. Before each test, setUp gives it a
 * current connection whose BSSID matches the single scan result, named home. The SSID is taken
 * from the scan entry with the connected BSSID. Wi-Fi counts as available only with the Wi-Fi
 * state and fine location permissions and a BSSID other than the one the last test sets.
 */
package com.talratia.otrf.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilsTest {

	private Application context;
	/**
	 * Kept as a field so that a test can change the BSSID of the current connection after setUp.
	 */
	private WifiInfo wifiInfo;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		wifiInfo = ShadowWifiInfo.newInstance();
		// The connection and the only scan result share this BSSID, and that match is what lets
		// getConnectedSsid return home.
		shadowOf(wifiInfo).setBSSID("aa:bb:cc:dd:ee:ff");
		ScanResult home = new ScanResult();
		home.BSSID = "aa:bb:cc:dd:ee:ff";
		home.SSID = "home";
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifiManager).setConnectionInfo(wifiInfo);
		shadowOf(wifiManager).setScanResults(Collections.singletonList(home));
	}

	@Test
	public void connectedSsidComesFromTheMatchingScanEntry() {
		// Wi-Fi state plus coarse location is enough to read the SSID and BSSID, although the next
		// test shows it is not enough for isWifiAvailable.
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		assertEquals("home", WifiUtils.getConnectedSsid(context));
		assertEquals("aa:bb:cc:dd:ee:ff", WifiUtils.getConnectedBssid(context));
	}

	@Test
	public void wifiNeedsWifiStateAndFineLocationAndARealBssid() {
		// With no permissions granted, the SSID reads as an empty string, not null.
		assertFalse(WifiUtils.isWifiAvailable(context));
		assertEquals("", WifiUtils.getConnectedSsid(context));

		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		assertFalse(WifiUtils.isWifiAvailable(context));

		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		assertTrue(WifiUtils.isWifiAvailable(context));

		// With every permission granted, this BSSID on its own makes Wi-Fi unavailable and the
		// SSID empty again.
		shadowOf(wifiInfo).setBSSID("02:00:00:00:00:00");
		assertFalse(WifiUtils.isWifiAvailable(context));
		assertEquals("", WifiUtils.getConnectedSsid(context));
	}
}
