/*
 * A one-method contract for dropping queued work; the implementer decides what cancelling undoes.
 */
package com.fast.memory.booster.master.speed.view;

/**
 * Work the main screen has queued; cancel() drops it when the screen shows again or goes.
 */
public interface PendingTask {
	void cancel();
}
