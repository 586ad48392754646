/*
 * Reads one remote-config value from the private "config" prefs, falling back to 259200 seconds (3
 * × 86400) when the key was never stored.
 */
package com.fast.memory.booster.master.speed.util.stats;

import android.content.Context;

/**
 * Remote-config values, kept in prefs "config".
 */
public final class ConfigReader {

	/**
	 * How long "remove ads" keeps ads away, in seconds (default three days).
	 */
	public static long getAdFreeSeconds(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE).getLong("ad_free_seconds", 259200L);
	}
}
