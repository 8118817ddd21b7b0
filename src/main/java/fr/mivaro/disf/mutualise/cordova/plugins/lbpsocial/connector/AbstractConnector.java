/*
 * Base for the social connectors: keeps the host activity and finds, among activities resolving an
 * intent, the first whose package starts with a given prefix; native app use defaults to false.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.lbpsocial.connector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class AbstractConnector {

	protected Activity activity = null;
	
	public AbstractConnector(final Activity activity) {
		this.activity = activity;
	}
	
	protected ResolveInfo getInfoByPackageName(Intent intent, String packageName) {
		ResolveInfo res = null;
		PackageManager pm = activity.getPackageManager();
		List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
		for (ResolveInfo info : infos) {
			if (info.activityInfo.packageName.startsWith(packageName)) {
				res = info;
				break;
			}
		}
		return res;
	}
	
	public boolean canUseNativeApp() {
		return false;
	}
}
