/*
 * Plain int constants, 0 for circle and 1 for square, passed and compared as ints rather than an
 * enum.
 */
package com.fast.memory.booster.master.speed.view;

/**
 * Shapes WaveView can fill.
 */
public final class ShapeType {
	public static final int CIRCLE = 0;
	public static final int SQUARE = 1;
}
