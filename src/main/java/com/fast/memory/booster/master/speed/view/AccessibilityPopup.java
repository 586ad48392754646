/*
 * Shows a bottom sheet whose button sends the user to the system accessibility settings. Building
 * the object shows it at once over the activity's main layout and dims the activity window to 60%
 * opacity. The dismiss listener sets the window back to full opacity. A button click starts the
 * settings screen for a result, sets the service state, schedules a UI handler message, logs an
 * analytics event, then dismisses the sheet, which in turn restores the window.
 */
package com.fast.memory.booster.master.speed.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.selreto.dcolorcleaner.MainActivity;
import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;
import com.fast.memory.booster.master.speed.services.BoostAccessibilityService;

public final class AccessibilityPopup extends PopupWindow {
	private View contentView;
	private Button openButton;

	public AccessibilityPopup(final MainActivity activity) {
		this.contentView = LayoutInflater.from(activity).inflate(
				R.layout.main_open_accessible_desc, null);
		this.openButton = (Button) this.contentView
				.findViewById(R.id.openAccessButton);

		this.openButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				// Request code 213 is returned to the activity's result callback when the settings
				// screen closes.
				activity.startActivityForResult(new Intent(
						"android.settings.ACCESSIBILITY_SETTINGS"), 213);
				BoostAccessibilityService.setState(2);
				MainActivity.getUiHandler().sendEmptyMessageDelayed(7, 600L);
				AnalyticsLogger.logEvent(activity, "Main_openAccessibilityActivity");
				// Dismissing here fires the dismiss listener set below, so the window alpha goes
				// back to 1.
				dismiss();
			}
		});
		this.setOutsideTouchable(true);
		// A non-null background lets outside touches dismiss the popup on older Android releases.
		this.setBackgroundDrawable(new PaintDrawable());
		this.setContentView(this.contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popup_to_open_accessibility_anim);
		// The sheet sits on the bottom edge.
		this.showAtLocation((View) activity.findViewById(R.id.main_activity_layout),
				Gravity.BOTTOM, 0, 0);
		// The window is dimmed only for an Activity, but the dismiss listener restores alpha
		// without this check.
		if (activity instanceof Activity) {
			Window window = activity.getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.alpha = 0.6f;
			window.setAttributes(layoutParams);
		}

		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public final void onDismiss() {
				Window window = activity.getWindow();
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				layoutParams.alpha = 1f;
				window.setAttributes(layoutParams);
			}
		});
	}

}
