/*
 * Draws itself entirely from level: a stroked cap and body, a green fill whose top is computed
 * from level, and the truncated percent centred. setLevel stores the value and invalidates, which
 * is what a property animator calling setLevel relies on.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery outline filled up to level (0..100), with the percent written in it. BatteryLevelAnimator
 * animates it as the property "level".
 */
public class LhBatteryView extends View {
	float level;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LhBatteryView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
	}

	public void setLevel(float paramFloat) {
		level = paramFloat;
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// The cap takes the top tenth of the height and the middle third of the width, e.g. 200 px
		// tall gives a 20 px cap.
		int cap = h / 10;
		paint.setColor(0xFFFFFFFF);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(4.0F);
		canvas.drawRect(w / 3, 0, w - w / 3, cap, paint);
		canvas.drawRect(2, cap, w - 2, h - 2, paint);
		// The fill rises from the bottom.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFF4CD964);
		// The fill is inset 6 px inside the body: with h 200, cap 20 and level 50 its top is 194 -
		// 168 × 0.5 = 110.
		canvas.drawRect(6, h - 6 - (h - cap - 12) * level / 100.0F, w - 6, h - 6, paint);
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(h / 6);
		paint.setTextAlign(Paint.Align.CENTER);
		// The cast truncates, so 99.9 shows as 99%.
		canvas.drawText((int) level + "%", w / 2, h / 2, paint);
	}
}
