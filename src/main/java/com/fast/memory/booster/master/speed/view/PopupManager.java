/*
 * Static holder of the progress window: CleanDialog sets progressView, isShowing checks the window
 * is still attached through a non-null rootView, and dismiss hides it if needed and always clears
 * the reference.
 */
package com.fast.memory.booster.master.speed.view;

/**
 * Keeps the clean progress that CleanDialog shows, so the result screen can wait for it and
 * close it.
 */
public final class PopupManager {

	static CleanProgressView progressView;

	public static boolean isShowing() {
		return progressView != null && progressView.rootView != null;
	}

	public static void dismiss() {
		if (isShowing())
			progressView.hide();
		progressView = null;
	}
}
