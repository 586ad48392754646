/*
 * Holds the state for animating a WaveView: its animator set, a running flag that starts true, and
 * a progress value.
 */
package com.fast.memory.booster.master.speed.view;

import android.animation.AnimatorSet;

public final class WaveAnimationHolder {
	public AnimatorSet animatorSet;
	public Boolean running;
	public WaveView waveView;
	public float progress;

	public WaveAnimationHolder(WaveView paramWaveView) {
		running = Boolean.valueOf(true);
		waveView = paramWaveView;
	}
}
