/*
 * Adds a float overload that scales a 0..1 fraction to the integer progress by truncation, e.g.
 * 0.376 becomes 37 and 1.0 becomes 100.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The bar of CleanProgressView, set with a fraction 0..1 (max stays 100).
 */
public class CleanProgressBar extends ProgressBar {

	public CleanProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void setProgress(float fraction) {
		setProgress((int) (fraction * 100F));
	}
}
