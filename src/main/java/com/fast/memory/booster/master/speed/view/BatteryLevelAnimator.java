/*
 * Builds a battery screen's animations: an endless alpha pulse on an image and, optionally, the
 * battery view's level rising from zero to targetLevel. startAnimation only assembles and stores
 * animatorSet without starting it, and stopAnimation ends that set and restores full opacity.
 */
package com.fast.memory.booster.master.speed.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.ArrayList;

public final class BatteryLevelAnimator {
	public AnimatorSet animatorSet;
	public float targetLevel;
	private LhBatteryView batteryView;
	private ImageView imageView;

	public BatteryLevelAnimator(LhBatteryView view, ImageView paramImageView) {
		batteryView = view;
		imageView = paramImageView;
	}

	/**
	 * targetLevel must be set before this call. With the flag true, the level animates from 0 to
	 * targetLevel over 5000 ms and slows near the end. With it false, the level jumps there at
	 * once and only the 2000 ms alpha pulse (255 to 50 and back, forever) goes into the set.
	 */
	public final void startAnimation(boolean paramBoolean) {
		ArrayList localArrayList = new ArrayList();
		ObjectAnimator alphaAnimator = ObjectAnimator.ofInt(imageView, "alpha", new int[] { 255, 50 });
		alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
		alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
		alphaAnimator.setDuration(2000L);
		localArrayList.add(alphaAnimator);
		if (paramBoolean) {
			ObjectAnimator levelAnimator = ObjectAnimator
			                                      .ofFloat(batteryView, "level",
			                                               new float[] { 0.0F, this.targetLevel });
			levelAnimator.setDuration(5000L);
			levelAnimator
			.setInterpolator(new DecelerateInterpolator());
			localArrayList.add(levelAnimator);
		} else {
			this.batteryView.setLevel(this.targetLevel);
		}
		this.animatorSet = new AnimatorSet();
		this.animatorSet.playTogether(localArrayList);
	}

	public final void stopAnimation() {
		if (this.animatorSet != null) {
			this.animatorSet.end();
			this.imageView.setAlpha(255);
		}
	}
}
