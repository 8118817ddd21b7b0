/*
 * Answers whether a permission is granted by handing the check to PermissionChecker.
 */
package com.talratia.otrf.network;

import android.content.Context;

class LocationPermissionChecker {

	static boolean isGranted(Context context, String permission) {
		return PermissionChecker.hasPermission(context, permission);
	}
}
