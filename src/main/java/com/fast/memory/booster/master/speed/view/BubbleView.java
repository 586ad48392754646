/*
 * Particle animation driven from onDraw alone: the first draw with a non-zero height seeds twenty
 * bubbles, and every draw moves each bubble by its speed, recycles any past the top, paints it,
 * and asks for the next frame. reset() picks random start values scaled to the view's current
 * size, so bubbles begin below the bottom edge and rise into view.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bubbles rising from the bottom; one that leaves the top starts again at the bottom.
 */
public class BubbleView extends View {
	/**
	 * Raw list of BubbleParticle, filled once and afterwards only changed in place by reset().
	 */
	List bubbles = new ArrayList();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Random random = new Random();

	public BubbleView(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		paint.setColor(0x66FFFFFF);
	}

	private void reset(BubbleParticle bubble) {
		// Math.max keeps the bound at least 1 before layout, since Random.nextInt(0) throws.
		bubble.x = random.nextInt(Math.max(getWidth(), 1));
		// Start y lies one to two heights below the top, e.g. height 800 gives 800..1599, so new
		// bubbles appear at staggered times.
		bubble.y = getHeight() + random.nextInt(Math.max(getHeight(), 1));
		// Sideways drift is -0.5..0.5 px per frame; upward speed is 1..4 px per frame and size
		// scale 0.5..1.5.
		bubble.speedX = random.nextFloat() - 0.5F;
		bubble.speedY = 1.0F + random.nextFloat() * 3.0F;
		bubble.scale = 0.5F + random.nextFloat();
	}

	protected void onDraw(Canvas canvas) {
		if (bubbles.isEmpty() && getHeight() > 0) {
			for (int i = 0; i < 20; i++) {
				BubbleParticle bubble = new BubbleParticle(this);
				reset(bubble);
				bubbles.add(bubble);
			}
		}
		for (int i = 0; i < bubbles.size(); i++) {
			BubbleParticle bubble = (BubbleParticle) bubbles.get(i);
			bubble.x += bubble.speedX;
			bubble.y -= bubble.speedY;
			// The largest radius is 10 × 1.5 = 15 px, so at y below -20 the circle is fully off
			// screen before it is recycled.
			if (bubble.y < -20.0F)
				reset(bubble);
			canvas.drawCircle(bubble.x, bubble.y, 10.0F * bubble.scale, paint);
		}
		// Next frame.
		postInvalidateOnAnimation();
	}
}
