/*
 * Dispatches on what and touches the activity's views directly in every case, so it must run on
 * the UI thread. Case 1 builds the grid, shows the app count and starts the gauge animation; case
 * 2 swaps the list for the clean result. Cases 5 and 6 shift the displayed count by one without a
 * rescan, and 7 repeats the boost click once the accessibility service is connected.
 */
package com.selreto.dcolorcleaner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.services.BoostAccessibilityService;

/**
 * The main screen's UI steps, sent by the scan thread (1 apps found, 2 nothing to clean),
 * LoadFinishedListener (3 and 4 end the nothing-to-clean state), AppGridClickListener (6 an app
 * kept, 5 an app let go) and AccessibilityPopup (7, 600 ms after the accessibility settings were
 * opened).
 */
final class MainUiHandler extends Handler
{
  final MainActivity activity;

  MainUiHandler(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1:
      MainActivity.setupAppGrid(this.activity);
      // The count starts as the size of the scanned list; 5 and 6 then move it by one.
      this.activity.appNumText.setText(String.valueOf(this.activity.appList.size()));
      // The scan is over: the rocket stops and the gauge, with its number, fills.
      this.activity.rocketImage.clearAnimation();
      this.activity.oneTapText.setText(R.string.one_tap_boost);
      this.activity.fractionText.setVisibility(View.VISIBLE);
      MainActivity.playLoadFinishedAnimation(this.activity, false);
      // The tip points at the grid's first cell, so it waits for the grid's layout.
      this.activity.appGrid.post(new Runnable() {
        public final void run() {
          MainActivity.showWhiteListTip(MainUiHandler.this.activity);
        }
      });
      break;
    case 2:
      this.activity.appListContainer.setVisibility(View.GONE);
      this.activity.cleanResultLayout.setVisibility(View.VISIBLE);
      MainActivity.playLoadFinishedAnimation(this.activity, true);
      break;
    case 3:
      MainActivity.resetToCalculating(this.activity);
      break;
    case 4:
      // Re-enables the boost button and restores its label.
      this.activity.boostButton.setEnabled(true);
      this.activity.oneTapText.setText(R.string.one_tap_boost);
      break;
    case 5:
    case 6:
      // appNumText counts the apps a boost would stop: a kept app (6) leaves it, a let-go app (5)
      // joins it again.
      int count = Integer.parseInt(this.activity.appNumText.getText().toString());
      // e.g. a count of 12 becomes 11 after 6 and 12 again after 5; the text must stay a plain
      // integer or parseInt throws.
      this.activity.appNumText.setText(String.valueOf(paramMessage.what == 5 ? count + 1 : count - 1));
      break;
    // If the service has not connected yet, 7 does nothing and nothing here retries it.
    case 7:
      // Once the service has connected, the boost the user asked for goes on.
      if (BoostAccessibilityService.isConnected)
        MainActivity.onBoostClicked(this.activity);
      break;
    }
  }
}
