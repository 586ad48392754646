/*
 * Draws a water wave clipped to a circle or square. On every size change, rebuildShader paints one
 * sine period of a front wave and a phase-shifted back wave into a bitmap a quarter of the view's
 * size, then wraps it in a horizontally repeating shader. onDraw only transforms that shader by
 * the wave-length, amplitude, water-level and shift ratios and fills the shape, so changing those
 * ratios never repaints the bitmap.
 */
package com.fast.memory.booster.master.speed.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class WaveView extends View {
	public static final int DEFAULT_SHAPE_TYPE = ShapeType.CIRCLE;
	public static final int TRANSLUCENT_GRAY = Color.parseColor("#21878787");
	public static final int TRANSLUCENT_WHITE = Color.parseColor("#11ffffff");
	public int backColor;
	private float amplitudePx;
	private float amplitudeRatio;
	private Paint wavePaint;
	public Paint borderPaint;
	private double angularStep;
	private float waveLengthRatio;
	public int frontColor;
	private float waterLevelPx;
	private float sampleCount;
	private float shrinkFactor;
	private boolean showWave;
	private int shapeType;
	private float waterLevelRatio;
	private float waveShiftRatio;
	public BitmapShader waveShader;
	private Matrix shaderMatrix;

	public float getWaveShiftRatio() {
		return waveShiftRatio;
	}

	/**
	 * Each ratio setter redraws only when the value actually changes.
	 */
	public void setWaveShiftRatio(float paramFloat) {
		if (waveShiftRatio != paramFloat) {
			waveShiftRatio = paramFloat;
			invalidate();
		}
	}

	public float getWaterLevelRatio() {
		return waterLevelRatio;
	}

	public void setWaterLevelRatio(float paramFloat) {
		if (waterLevelRatio != paramFloat) {
			waterLevelRatio = paramFloat;
			invalidate();
		}
	}

	public float getAmplitudeRatio() {
		return amplitudeRatio;
	}

	public void setAmplitudeRatio(float paramFloat) {
		if (amplitudeRatio != paramFloat) {
			amplitudeRatio = paramFloat;
			invalidate();
		}
	}

	public float getWaveLengthRatio() {
		return waveLengthRatio;
	}

	/**
	 * Unlike the setters above, this and setShowWave do not invalidate; the new value shows on the
	 * next redraw.
	 */
	public void setWaveLengthRatio(float paramFloat) {
		waveLengthRatio = paramFloat;
	}

	public void setShowWave(boolean paramBoolean) {
		showWave = paramBoolean;
	}

	public void setShapeType(int paramInt) {
		shapeType = paramInt;
		invalidate();
	}

	public WaveView(Context paramContext) {
		super(paramContext);
		init();
	}

	public WaveView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}

	public WaveView(Context paramContext, AttributeSet paramAttributeSet,
	    int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		init();
	}

	protected void onSizeChanged(int w, int h, int oldw,
	    int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		rebuildShader();
	}

	/**
	 * Each side must be at least shrinkFactor pixels, or the scaled bitmap size is zero and
	 * Bitmap.createBitmap throws. A 400x400 view gives a 100x100 bitmap and angularStep 2π/100, so
	 * one full period spans it, with a 5 px amplitude and the water line at 50 px.
	 */
	public final void rebuildShader() {
		angularStep = (2.0D * Math.PI / (int) (getWidth() / shrinkFactor));
		amplitudePx = ((float) ((int) (getHeight() / shrinkFactor)) * 0.05F);
		waterLevelPx = ((float) ((int) (getHeight() / shrinkFactor)) * 0.5F);
		sampleCount = ((int) (getWidth() / shrinkFactor));
		Bitmap localBitmap = Bitmap.createBitmap(
		    (int) (getWidth() / shrinkFactor),
		    (int) (getHeight() / shrinkFactor), Bitmap.Config.ARGB_4444);
		Canvas localCanvas = new Canvas(localBitmap);
		Paint localPaint = new Paint();
		localPaint.setStrokeWidth(2.0F);
		localPaint.setAntiAlias(true);
		// One column wider than the bitmap, so x covers 0 through the width inclusive.
		int width = 1 + (int) (getWidth() / shrinkFactor);
		int height = 1 + (int) (getHeight() / shrinkFactor);
		float[] waveY = new float[width];
		localPaint.setColor(this.frontColor);
		int x = 0;
		while (x < width) {
			float y = (float)
			    (this.amplitudePx * Math.sin(x * this.angularStep) + this.waterLevelPx);
			localCanvas.drawLine(x, y, x, height, localPaint);
			waveY[x] = y;
			x++;
		}
		localPaint.setColor(this.backColor);
		// Back wave: the same curve read a third of the samples ahead (33 of 100), painted over
		// the front, so the front color stands alone only where its curve lies above the back one.
		int shift = (int) (this.sampleCount / 3.0F);
		x = 0;
		while (x < width) {
			localCanvas.drawLine(x, waveY[((x + shift) % width)], x, height, localPaint);
			x++;
		}
		// REPEAT tiles the period sideways so horizontal shifts wrap seamlessly; CLAMP stretches
		// the top and bottom rows vertically.
		this.waveShader = new BitmapShader(localBitmap,
		    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
		this.wavePaint.setShader(this.waveShader);
	}

	private void init() {
		this.shrinkFactor = 4.0F;
		this.backColor = TRANSLUCENT_GRAY;
		this.frontColor = TRANSLUCENT_WHITE;
		this.amplitudeRatio = 0.05F;
		this.waveLengthRatio = 1.0F;
		this.waterLevelRatio = 0.5F;
		this.waveShiftRatio = 0.0F;
		this.shapeType = DEFAULT_SHAPE_TYPE;
		this.shaderMatrix = new Matrix();
		this.wavePaint = new Paint();
		this.wavePaint.setAntiAlias(true);
	}

	protected void onDraw(Canvas paramCanvas) {
		// Without showWave or a built shader, the paint's shader is cleared and nothing is drawn,
		// so it is reattached here when drawing resumes.
		if (showWave && waveShader != null) {
			if (wavePaint.getShader() == null) {
				wavePaint.setShader(this.waveShader);
			}
			// Amplitude scales relative to the 0.05 baked into the bitmap, pivoting on the water
			// line, so amplitudeRatio 0.1 doubles the wave height. Offsets are in bitmap pixels
			// before the final x4 scale: waterLevelRatio 0.7 on a 400 px view moves the wave up 20
			// bitmap px, which is 80 view px.
			shaderMatrix.setScale(waveLengthRatio / 1.0F,
			    amplitudeRatio / 0.05F, 0.0F, waterLevelPx);
			shaderMatrix.postTranslate(waveShiftRatio * getWidth()
			    / shrinkFactor, (0.5F - waterLevelRatio) * getHeight()
			    / shrinkFactor);
			shaderMatrix.postScale(shrinkFactor, shrinkFactor, 0.0F, 0.0F);
			waveShader.setLocalMatrix(shaderMatrix);
			float borderWidth = 0.0F;
			if (borderPaint != null) {
				borderWidth = borderPaint.getStrokeWidth();
			}
			// The circle takes its radius from the width alone. Any shape type other than circle
			// or square draws nothing.
			if (shapeType == ShapeType.CIRCLE) {
				if (borderWidth > 0.0F) {
					paramCanvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F,
					    (getWidth() - borderWidth) / 2.0F - 1.0F, borderPaint);
				}
				paramCanvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F,
				    getWidth() / 2.0F - borderWidth, wavePaint);
			} else if (shapeType == ShapeType.SQUARE) {
				if (borderWidth > 0.0F) {
					paramCanvas.drawRect(borderWidth / 2.0F, borderWidth / 2.0F,
					    getWidth() - borderWidth / 2.0F - 0.5F,
					    getHeight() - borderWidth / 2.0F - 0.5F, borderPaint);
				}
				paramCanvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth,
				    getHeight() - borderWidth, wavePaint);
			}
		} else {
			wavePaint.setShader(null);
		}
	}
}
