/*
 * A Runnable that writes one debug line naming the package of the context it was built with, each
 * time it runs; it holds that context for its whole life.
 */
package com.fast.memory.booster.master.speed.util.stats;

import android.content.Context;
import android.util.Log;

/**
 * The app's hook that reports start-up stats to a service that is not part of this project.
 */
public final class StatsReporter implements Runnable {
	final Context context;

	public StatsReporter(Context context) {
		this.context = context;
	}

	public final void run() {
		Log.d("StatsReporter", "report " + context.getPackageName());
	}
}
