/*
 * Reports a permission as granted when Android's check for the calling process or this app returns
 * PERMISSION_GRANTED.
 */
package com.talratia.otrf.network;

import android.content.Context;
import android.content.pm.PackageManager;

class PermissionChecker {

	static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}
}
