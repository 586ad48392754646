/*
 * Ends the load phase in one of two ways fixed at construction. The not-finished case stores the
 * clamped percent in progressTarget, shows the wave and ring views, and animates from 0 to that
 * percent. The finished case asks MainUiHandler to reset the screen with 3 and, after a pause on a
 * worker thread, to re-enable the boost button with 4.
 */
package com.selreto.dcolorcleaner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Runs when the load-finished animation ends. If finished is false, it fills the gauge from 0 to
 * the used percent (at most 100) over 2000 ms. If true, it sends message 3, stops the rocket and
 * sends message 4 after 400 ms.
 */
final class LoadFinishedListener
  implements Animation.AnimationListener
{
  final MainActivity activity;
  final boolean finished;

  LoadFinishedListener(MainActivity paramMainActivity, boolean paramBoolean)
  {
    this.activity = paramMainActivity;
    this.finished = paramBoolean;
  }

  public final void onAnimationEnd(Animation paramAnimation)
  {
    // 100 is only the starting value; the finished branch never reads it.
    int percent = 100;
    if (!this.finished) {
      // The cast truncates, e.g. 67.9 gives 67, and any reading above 100 is then capped at 100.
      percent = (int)this.activity.getUsedPercent();
      if (percent > 100) {
        percent = 100;
      }
      this.activity.progressTarget = percent;
      this.activity.waveView.setVisibility(View.VISIBLE);
      this.activity.progressView.setVisibility(View.VISIBLE);
      this.activity.animateProgress(0, percent, 2000, 0);
    }
    else {
      MainActivity.uiHandler.sendEmptyMessage(3);
    }

    // A separate check from the branch above, so the finished path both sends 3 and runs this
    // block.
    if (this.finished) {
      this.activity.rocketImage.clearAnimation();
      // Message 4 therefore reaches the UI thread about 400 ms after 3.
      new Thread(new Runnable() {
        public final void run() {
          try {
            // Sleeps on a worker thread so the UI thread is not blocked.
            Thread.sleep(400L);
            MainActivity.uiHandler.sendEmptyMessage(4);
          } catch (InterruptedException e) {
            e.printStackTrace();
          } } } ).start();
    }
  }

  public final void onAnimationRepeat(Animation paramAnimation)
  {
  }

  public final void onAnimationStart(Animation paramAnimation)
  {
  }
}
