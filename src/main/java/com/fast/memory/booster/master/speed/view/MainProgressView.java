/*
 * Two stroked arcs in one oval inset by half the stroke width, so the stroke is not clipped at the
 * view edges: a full grey track, then a green arc of 3.6° per percent starting at -90°, which is
 * 12 o'clock. The stroke width is 6 dp converted through the display density.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring around the wave gauge; the coloured arc covers percent of the circle, from the top,
 * clockwise.
 */
public class MainProgressView extends View {
	/**
	 * Not clamped here; the sweep grows 3.6° per unit whatever value is set.
	 */
	private int percent;
	private Paint paint;
	private RectF oval = new RectF();

	public MainProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6.0F * getResources().getDisplayMetrics().density);
	}

	public void setPercent(int paramInt) {
		percent = paramInt;
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		float half = paint.getStrokeWidth() / 2.0F;
		// e.g. density 2 gives a 12 px stroke and a 6 px inset on every side.
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setColor(Color.parseColor("#DDDDDD"));
		canvas.drawArc(oval, 0.0F, 360.0F, false, paint);
		paint.setColor(Color.parseColor("#51B355"));
		// 100 percent is the full circle, 3.6 degrees per percent.
		canvas.drawArc(oval, -90.0F, 3.6F * percent, false, paint);
	}
}
