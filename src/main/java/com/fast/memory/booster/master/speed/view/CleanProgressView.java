/*
 * Inflates the clean_progress layout and adds it to the activity's WindowManager inside the
 * constructor, so the window appears as soon as the object is built. CleanProgressHandler is given
 * a reference back to this object. hide() removes the window through the same activity's window
 * manager and nulls rootView, which PopupManager.isShowing reads to tell whether it is still up.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;

/**
 * The clean's progress, a window over the activity that CleanProgressHandler updates.
 */
public final class CleanProgressView {

	View rootView;
	View containerView;
	Context context;
	CleanProgressBar progressBar;
	TextView percentText;
	/**
	 * 0..100.
	 */
	float percent = 0F;
	final CleanProgressHandler handler;

	public CleanProgressView(Activity activity) {
		this.context = activity;
		this.rootView = LayoutInflater.from(activity).inflate(R.layout.clean_progress, null);
		this.containerView = this.rootView.findViewById(R.id.clean_progress_container);
		this.progressBar = (CleanProgressBar) this.rootView.findViewById(R.id.clean_progress_bar);
		this.percentText = (TextView) this.rootView.findViewById(R.id.clean_progress_percent);
		this.handler = new CleanProgressHandler(this);
		// Default WindowManager.LayoutParams are used; only hide() removes this window again.
		activity.getWindowManager().addView(this.rootView, new WindowManager.LayoutParams());
	}

	final void finishCleaning() {
		this.percent = 100F;
		// 1F becomes progress 100 through CleanProgressBar's float overload.
		this.progressBar.setProgress(1F);
		this.percentText.setText("100 %");
	}

	final void hide() {
		// context is always the activity from the constructor, so the cast holds; the null check
		// makes a repeat call do nothing.
		if (this.rootView != null) {
			((Activity) this.context).getWindowManager().removeView(this.rootView);
			this.rootView = null;
			this.containerView = null;
		}
	}
}
