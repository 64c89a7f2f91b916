/*
 * Reads the installed package's versionCode for the given application as a string. If the package
 * manager cannot find the package it returns "unknown", and the exception's stack trace is printed
 * and not rethrown.
 */
package de.zenveto.lib.wetterradar.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersion {

	public static String getVersionCode(Application app) {
		String result = "unknown";
		try {
			PackageInfo packageInfo = getPackageInfo(app.getApplicationContext());
			result = Integer.toString(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
		PackageManager pacmgr = context.getPackageManager();
		return pacmgr.getPackageInfo(context.getPackageName(), 0);
	}

}
