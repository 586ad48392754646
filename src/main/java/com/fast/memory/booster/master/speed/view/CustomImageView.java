/*
 * A plain ImageView subclass with only the inflation constructor, which lets layouts name it; it
 * adds no behaviour.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The five-star background of the result screen.
 */
public class CustomImageView extends ImageView {

	public CustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
