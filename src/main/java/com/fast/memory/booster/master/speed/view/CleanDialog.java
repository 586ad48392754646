/*
 * Drives a timed loop: startClean stores the activity and app list, shows a CleanProgressView and
 * registers it with PopupManager, then nextApp opens one app's settings page per STEP_TIME tick
 * via the Handler until the list is used up. The static showing flag is true from startClean until
 * the final step. That final step sends the progress view messages 3 and then 4 a second later,
 * sets the accessibility service's boost state to 0, and opens the result screen only when not in
 * background mode.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.fast.memory.booster.master.speed.BoostResultActivity;
import com.fast.memory.booster.master.speed.ad.AdLoader;
import com.fast.memory.booster.master.speed.services.BoostAccessibilityService;
import com.fast.memory.booster.master.speed.util.app.AppInfo;

import java.util.List;

/**
 * Runs a boost: opens the details screen of each app in turn, where BoostAccessibilityService
 * presses force stop, shows the progress, and opens BoostResultActivity at the end. In the
 * background mode (below API 16) BackgroundCleanTask kills and opens the result itself.
 */
public final class CleanDialog {

	/**
	 * Time each app's details screen gets for the force stop and its dialog.
	 */
	static final long STEP_TIME = 1500L;
	/**
	 * Static, so it reflects the most recent run whichever instance started it.
	 */
	static boolean showing = false;

	Activity activity;
	List apps;
	boolean inBackground;
	/**
	 * Index of the next app to open; it is never reset, so one instance serves a single run.
	 */
	int index = 0;
	CleanProgressView progressView;
	/**
	 * Built with the calling thread's Looper, so startClean must be called on a thread that has
	 * one, such as the UI thread.
	 */
	final Handler handler = new Handler();

	public static boolean isShowing() {
		return showing;
	}

	public final void startClean(Activity paramActivity, List paramList, boolean paramBoolean) {
		this.activity = paramActivity;
		this.apps = paramList;
		this.inBackground = paramBoolean;
		showing = true;
		// The result screen's ad loads while the clean runs.
		AdLoader.preloadAd(paramActivity.getApplicationContext());
		this.progressView = new CleanProgressView(paramActivity);
		PopupManager.progressView = this.progressView;
		nextApp();
	}

	final void nextApp() {
		// An empty list goes straight to the finishing branch.
		if (this.index < this.apps.size()) {
			AppInfo appInfo = (AppInfo) this.apps.get(this.index);
			// Percent is taken before the increment, e.g. 4 apps give 0, 25, 50 and 75; this
			// branch never sets 100.
			this.progressView.percent = this.index * 100F / this.apps.size();
			this.progressView.handler.sendEmptyMessage(1);
			// Advanced before the delayed call, so the next tick picks the following app.
			this.index++;
			this.activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.parse("package:" + appInfo.packageName)));
			this.handler.postDelayed(new Runnable() {
				public final void run() {
					nextApp();
				}
			}, STEP_TIME);
		} else {
			this.progressView.handler.sendEmptyMessage(3);
			this.progressView.handler.sendEmptyMessageDelayed(4, 1000L);
			BoostAccessibilityService.setBoostState(0);
			showing = false;
			if (!this.inBackground)
				this.activity.startActivity(new Intent(this.activity, BoostResultActivity.class));
		}
	}
}
