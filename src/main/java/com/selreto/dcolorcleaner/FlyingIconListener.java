/*
 * Animation callback for the flying copy: on end it takes the current copy, clears the activity's
 * reference through MainActivity.clearFlyingIcon, and posts the view's removal to mainLayout.
 */
package com.selreto.dcolorcleaner;

import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * Removes the flying icon copy once it has reached the white-list image.
 */
final class FlyingIconListener implements Animation.AnimationListener
{
  final MainActivity activity;

  FlyingIconListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // Held in a local so the posted removal targets this copy whatever the field holds later.
    final ImageView icon = this.activity.flyingIcon;
    MainActivity.clearFlyingIcon(this.activity);
    // Removed after the current draw pass, which is still drawing it.
    this.activity.mainLayout.post(new Runnable() {
      public final void run() {
        FlyingIconListener.this.activity.mainLayout.removeView(icon);
      }
    });
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
