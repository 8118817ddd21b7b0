package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

/**
 * Name of an application registered on the terminal (getProfilesByAppName).
 */
public class SdkAppName {

	@SerializedName("appName")
	private String appName;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}
}
