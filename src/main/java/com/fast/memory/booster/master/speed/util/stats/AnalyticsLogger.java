/*
 * Analytics calls that only write Android debug lines under one tag; context is read only for the
 * package name or the caller's class name, and the event text is logged as given.
 */
package com.fast.memory.booster.master.speed.util.stats;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * The app's hook to its analytics service, which is not part of this project: events go to the
 * log.
 */
public final class AnalyticsLogger {
	/**
	 * Package-visible; AdsTest reads the log by this exact tag, so renaming it breaks those
	 * checks.
	 */
	static final String TAG = "AnalyticsLogger";

	public static void init(Context context) {
		Log.d(TAG, "init " + context.getPackageName());
	}

	public static void logEvent(Context context, String event) {
		Log.d(TAG, event);
	}

	/**
	 * params is joined with string concatenation, so a null map prints as "null" and a map prints
	 * its toString.
	 */
	public static void logEvent(Context context, String event, Map params) {
		Log.d(TAG, event + " " + params);
	}

	public static void logResume(Context context) {
		Log.d(TAG, "resume " + context.getClass().getSimpleName());
	}

	public static void logPause(Context context) {
		Log.d(TAG, "pause " + context.getClass().getSimpleName());
	}
}
