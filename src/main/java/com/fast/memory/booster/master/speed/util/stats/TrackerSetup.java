/*
 * Initialisation that only logs the package name under the tag TrackerSetup; it keeps no state, so
 * repeated calls just log again.
 */
package com.fast.memory.booster.master.speed.util.stats;

import android.content.Context;
import android.util.Log;

/**
 * The app's hook to its install tracker, which is not part of this project.
 */
public final class TrackerSetup {

	public static void init(Context context) {
		Log.d("TrackerSetup", "init " + context.getPackageName());
	}
}
