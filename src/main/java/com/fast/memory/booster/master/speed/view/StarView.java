/*
 * Moves and draws particle bitmaps from a list of TouchState entries. Each onDraw works on a copy
 * of the list: it advances each particle, draws it scaled and offset, and removes it once it nears
 * a target line. It then requests the next frame.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fast.memory.booster.master.speed.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class StarView extends View {

	private List particles = new ArrayList();
	private Random random = new Random();
	private int viewWidth;
	private int viewHeight;
	private float yRatio = 0.6F;
	private float xRatio = 0.5F;
	private boolean running = false;
	Paint paint = new Paint();
	Bitmap particleBitmap;

	public StarView(Context context, AttributeSet attributeset, int defStyleAttr) {
		super(context, attributeset, defStyleAttr);
		particleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.particle);
	}

	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		viewWidth = getWidth();
		viewHeight = getHeight();
		// Iterating over a copy lets particles be removed from the real list inside the loop.
		List list = new ArrayList(particles);
		Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext()) {
				break;
			}
			TouchState touchstate = (TouchState) iterator.next();
			if (touchstate != null) {
				boolean flag;
				// A particle is removed when its y is within 5 px of 60% of the height, or its x
				// within 5 px of half the width. With height 1000, that is y from 595 to 605.
				if (Math.abs(touchstate.distance - viewHeight * yRatio) <= 5F
						|| Math.abs(touchstate.endY
								- viewWidth * xRatio) <= 5F) {
					flag = true;
				} else {
					flag = false;
				}
				if (flag) {
					particles.remove(touchstate);
				} else {
					int i = particles.indexOf(touchstate);
					// distance is the y position and grows by startY each frame; endY is the x
					// position and grows by endX.
					touchstate.distance = touchstate.distance + touchstate.startY;
					touchstate.endY = touchstate.endY + touchstate.endX;
					particles.set(i, touchstate);
					// The bitmap is scaled to 2*startX pixels on each side and placed 10 px right
					// of and below the position.
					Matrix matrix = new Matrix();
					matrix.setScale((2F * touchstate.startX)
							/ particleBitmap.getWidth(),
							(2F * touchstate.startX)
									/ particleBitmap.getHeight());
					matrix.postTranslate(10F + touchstate.endY,
							10F + touchstate.distance);
					canvas.drawBitmap(particleBitmap, matrix, paint);
				}
			}
		} while (true);
		// While running is false, a new frame is always requested; once it is true, frames
		// continue only while particles remain.
		if (running) {
			if (particles.size() > 0) {
				invalidate();
			}
		} else {
			invalidate();
		}
	}

	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (particleBitmap != null && !particleBitmap.isRecycled()) {
			particleBitmap.recycle();
			particleBitmap = null;
		}
		System.gc();
	}
}
