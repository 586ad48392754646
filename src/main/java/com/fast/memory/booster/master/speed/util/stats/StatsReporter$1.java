package com.fast.memory.booster.master.speed.util.stats;

import android.content.Context;
import android.util.Log;

/**
 * The app's hook that reports start-up stats to a service that is not part of this project.
 */
public final class StatsReporter$1 implements Runnable {
	final Context context;

	public StatsReporter$1(Context context) {
		this.context = context;
	}

	public final void run() {
		Log.d("StatsReporter", "report " + context.getPackageName());
	}
}
