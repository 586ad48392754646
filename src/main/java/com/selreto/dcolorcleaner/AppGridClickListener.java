/*
 * Handles a tap on one grid cell, using the icon's alpha as the cell's only kept or not-kept
 * state. Keeping an app dims the icon, swaps the memory text for the ignore label while parking
 * the old text in the hidden appNameBack view, appends the package to the saved whitelist string,
 * flies a copy of the icon toward the whitelist image, logs, and sends message 6 to MainActivity's
 * UI handler. Letting go reverses the view changes from appNameBack, removes the package through
 * WhiteListPrefs, logs and sends message 5. FlyingIconListener removes the copy when its animation
 * ends.
 */
package com.selreto.dcolorcleaner;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fast.memory.booster.master.speed.R;
import com.fast.memory.booster.master.speed.prefs.WhiteListPrefs;
import com.fast.memory.booster.master.speed.util.stats.AnalyticsLogger;

/**
 * Toggles an app in or out of the whitelist. An icon alpha of 1.0 means not kept, and 0.3 marks it
 * as kept, which is what cleanApps reads.
 */
final class AppGridClickListener implements AdapterView.OnItemClickListener
{
  /**
   * Back-reference used for resources, prefs, the main layout and the flyingIcon field it shares
   * with FlyingIconListener.
   */
  final MainActivity activity;

  AppGridClickListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ImageView appIcon = (ImageView)paramView.findViewById(R.id.appIcon);
    TextView appNameText = (TextView)paramView.findViewById(R.id.appName);
    TextView appMemoryText = (TextView)paramView.findViewById(R.id.appMemory);
    TextView packageNameText = (TextView)paramView.findViewById(R.id.appPackageName);
    TextView appNameBackText = (TextView)paramView.findViewById(R.id.appNameBack);
    // The package name comes from a hidden text view in the grid cell.
    String packageName = packageNameText.getText().toString();

    // Only an alpha of exactly 1.0 counts as not kept; any other value, such as 0.3, takes the
    // removal branch.
    if (appIcon.getAlpha() == 1.0F) {
      appIcon.setAlpha(0.3F);
      // A kept name takes the memory-text colour; the removal branch restores font_color_app_name.
      appNameText.setTextColor(this.activity.getResources().getColor(R.color.font_color_app_memory));
      // appNameBack stores the memory text so it can be restored when the app is removed from the
      // list again.
      appNameBackText.setText(appMemoryText.getText().toString());
      appMemoryText.setText(R.string.activity_main_has_ignore);

      Context localContext = this.activity;
      // An empty package name skips the join and is passed on as it is.
      if ((packageName != null) && (!"".equals(packageName))) {
        // The whitelist is kept as one ';'-joined string, and the new package is appended to it.
        String savedPackages = localContext.getSharedPreferences("white_list", Context.MODE_PRIVATE).getString("white_pacakges", "");
        // Nothing saved gives the package alone, e.g. "a.b"; with "x.y" saved it becomes
        // "x.y;a.b". The join does not look for the package already being in the string.
        if (!"".equals(savedPackages))
          packageName = savedPackages + ";" + packageName;
      }

      // The whole joined string is passed, so the saved value is the full list rather than only
      // the new package.
      WhiteListPrefs.saveWhiteListPackages(localContext, packageName);

      MainActivity localMainActivity = this.activity;
      View localView = this.activity.findViewById(R.id.whileListImg);

      // With no mainLayout the flight is skipped, but the save, the log and message 6 still
      // happen.
      if (localMainActivity.mainLayout != null) {
        // Any earlier flying icon is removed first, so at most one exists.
        localMainActivity.mainLayout.removeView(localMainActivity.flyingIcon);
        // Stored in the activity's field so FlyingIconListener can find it when the flight ends.
        localMainActivity.flyingIcon = new ImageView(localMainActivity);
        int[] iconLocation = new int[2];
        // Both positions are window coordinates, so the offsets below are differences in one
        // space.
        appIcon.getLocationInWindow(iconLocation);
        int[] whiteListLocation = new int[2];
        localView.getLocationInWindow(whiteListLocation);
        int width = appIcon.getWidth();
        int height = appIcon.getHeight();
        // The copy has the grid icon's size, and its margins are the icon's window position.
        FrameLayout.LayoutParams localLayoutParams = new FrameLayout.LayoutParams(width, height);
        localLayoutParams.leftMargin = iconLocation[0];
        // Placed at the icon's window position, raised by half its height.
        localLayoutParams.topMargin = (iconLocation[1] - height / 2);
        localMainActivity.flyingIcon.setImageDrawable(appIcon.getDrawable());
        localMainActivity.mainLayout.addView(localMainActivity.flyingIcon, localLayoutParams);
        // Travel is twice the offset in each axis, e.g. an icon at x 100 and the target at x 300
        // give a 400 px move to the right.
        TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 2 * (whiteListLocation[0] - iconLocation[0]), 0.0F, 2 * (whiteListLocation[1] - iconLocation[1]));
        localTranslateAnimation.setDuration(600L);
        // The copy flies toward the whitelist image while shrinking to half size over 600 ms.
        ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F);
        localScaleAnimation.setDuration(600L);
        // true makes the set share the decelerate interpolator, so the move and the shrink ease
        // out together.
        AnimationSet localAnimationSet = new AnimationSet(true);
        localAnimationSet.setInterpolator(new DecelerateInterpolator(2.0F));
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.addAnimation(localScaleAnimation);
        // This code never removes the copy after the flight; the listener does.
        localAnimationSet.setAnimationListener(new FlyingIconListener(localMainActivity));
        localMainActivity.flyingIcon.startAnimation(localAnimationSet);
      }

      AnalyticsLogger.logEvent(this.activity, "Main_event_itemClicked_addWhite");
      // Message 6 follows an add and message 5 follows a removal.
      MainActivity.uiHandler.sendEmptyMessage(6);
    }
    else {
      // Restoring alpha 1.0 marks the cell not kept again for the next tap.
      appIcon.setAlpha(1.0F);
      appNameText.setTextColor(this.activity.getResources().getColor(R.color.font_color_app_name));
      appMemoryText.setTextColor(this.activity.getResources().getColor(R.color.font_color_app_memory));
      // Brings back the memory text parked in appNameBack when the app was kept.
      appMemoryText.setText(appNameBackText.getText());
      // Removes only the tapped package by name.
      WhiteListPrefs.removeWhiteListPackage(this.activity, packageName);
      AnalyticsLogger.logEvent(this.activity, "Main_event_itemClicked_removeWhite");
      MainActivity.uiHandler.sendEmptyMessage(5);
    }
  }
}
